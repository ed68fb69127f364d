package com.lorvefen.appmyschool.constants;

public interface AppConstants {
    String BASE_URL = "http://portal.example/school/index.php/rest/";
}
