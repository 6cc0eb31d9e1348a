/*
 * Plain holder for a biography, full name and image URL. All three start as empty strings rather
 * than null, and each has a setter though the fields are also public.
 */
package profile.model;

public class ProfileDetails {

    public String biography;
    public String fullName;
    public String imageUrl;

    public ProfileDetails() {
        biography = "";
        fullName = "";
        imageUrl = "";
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }


}
