package com.lorvefen.appmyschool.constants;

public interface AppConstants {
    // The JVM system property appmyschool.base_url points the app at another portal.
    String BASE_URL = System.getProperty("appmyschool.base_url", "http://portal.example/school/index.php/rest/");
}
