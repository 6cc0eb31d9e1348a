/*
 * Plain holder with public, mutable, unchecked fields; a new instance has null strings and zero
 * counts until something fills them.
 */
package profile.model;

/**
 * A whole profile: the list row's username and full name, with what the profile page adds.
 */
public class ProfileInfo extends ProfileItem {

    public String biography;
    public int followersCount;
    public int followingCount;
    public int postsCount;
    public String profilePictureUrl;
    public String profilePictureHdUrl;

}
