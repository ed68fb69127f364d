/*
 * Declares string constants, one of them PREF_TOKEN with the value pref_token.
 */
package com.lorvefen.appmyschool.constants;

public interface PrefConstants {
    String USER_ID = null;
    String PREF_TOKEN = "pref_token";
    String USER_NAME = null;
}
