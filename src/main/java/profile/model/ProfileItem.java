/*
 * Public data for one row shown by ProfileListAdapter; only username has a getter.
 */
package profile.model;

public class ProfileItem {

    public String username;
    public String fullName;
    public String imageUrl;

    public String getUsername() {
        return username;
    }

}
