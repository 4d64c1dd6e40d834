/*
 * Gathers fixed values used across the app: type codes, two state numbers, the OSS endpoint, a
 * retry count, the default server URL, and the key names for values saved in SharedPreferences.
 * DOWNLOAD_DIR is worked out once, when the class is first loaded, from the external storage root,
 * and it ends with a slash. The download callbacks create this folder with mkdirs when it is
 * missing and then place each file inside it by name. Because it is fixed at class load, a change
 * to the storage root later on is not picked up.
 */
package com.solvador.parents.config;

import android.os.Environment;

public class AppConstants {

    /**
     * 安全令牌的key值
     */
    public static final String SECURITY_TOKEN = "security_token";

    /**
     * Five type codes that differ only in their last digit.
     */
    public static final String TYPE_CODE_1 = "03001";
    public static final String TYPE_CODE_2 = "03002";
    public static final String TYPE_CODE_3 = "03003";
    public static final String TYPE_CODE_4 = "03004";
    public static final String TYPE_CODE_5 = "03005";
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    /**
     * OSS访问的Endpoint
     */
    public static final String OSS_ENDPOINT = "https://oss-cn-qingdao.aliyuncs.com";
    public static final int RETRY_COUNT = 8;
    /**
     * Name of the preferences store; the keys below are entries inside it.
     */
    public static final String SHARED_PREFS_NAME = "sigma_shareper";

    public static final String LOGIN_NAME_KEY = "sp_login_name";
    public static final String LOGIN_PWD_KEY = "sp_login_pwd";

    public static final String ACTIVE_FLAG_KEY = "sp_active_flag";
    public static final String FORCE_READER_FLAG_KEY = "sp_forcereader_flag";
    public static final String BIND_FLAG_KEY = "sp_bind_flag";
    public static final String AUTO_LOGIN_KEY = "sp_auto_login";
    public static final String FIRST_LOGIN_KEY = "sp_first_login";
    public static final String RELATION_USER_ID_KEY = "sp_relation_userid";
    public static final String RELATION_USER_NAME_KEY = "sp_relation_username";
    /**
     * 默认的服务器地址
     */
    public static final String SERVER_URL_DEFAULT = "https://www.school-server.example:18080";

    public static final String SERVER_URL_KEY = "sp_server_url";
    public static final String PARENT_SERVER_URL_KEY = "sp_parent_server_url";

    public static final String RELATION_ID_KEY = "sp_relation_id";
    public static final String STUDENT_NAME_KEY = "sp_student_name";
    public static final String STUDENT_GRADE_KEY = "sp_student_grade";
    public static final String STUDENT_CLASS_KEY = "sp_student_class";
    public static final String SCHOOL_ID_KEY = "sp_school_id";
    public static final String CLASS_ID_KEY = "sp_class_id";
    public static final String GRADE_ID_KEY = "sp_grade_id";


    public static final String LOGIN_EXIT_KEY = "login_exit";

    public static final String CHECK_TIME_KEY = "check_time";
    public static final String CHECK_WEEK_KEY = "check_week";

    /**
     * These are lookup names only, not credential values.
     */
    public static final String ACCESS_KEY_ID = "access_keyid";
    public static final String ACCESS_KEY_SECRET = "access_keysecret";

    /**
     * 文件保存路径
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Sigma/PareantFile/";

    }
