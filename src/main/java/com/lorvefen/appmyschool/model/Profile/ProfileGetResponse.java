package com.lorvefen.appmyschool.model.Profile;

/**
 * Reply type of DataManager.getProfile. No caller reads its fields yet.
 */
public class ProfileGetResponse {
}
