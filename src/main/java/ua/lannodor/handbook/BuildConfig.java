package ua.lannodor.handbook;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ua.lannodor.persuasive_essays";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "persuasive_essays";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3";
  public static final String APPLICATION_NAME = "Persuasive essays";
  public static final String YANDEX = "YANDEX_METRICA_API_KEY";
  public static final String BANNER_URL = "http://203.0.113.11/api/banners";
  public static final String ESSAY_NAME = "persuasive_essays";
}
