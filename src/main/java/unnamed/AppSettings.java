/*
 * Exposes the app's configuration as static final fields filled in when the class is first
 * initialized. setting01 to setting09 come from StringDecoder, setting10 to setting61 come from
 * the app callback held by RouterManager, and the named fields further down copy those values.
 * Java runs the initializers top to bottom on the first access to any field, so a single read of,
 * say, WX_APP_ID fetches every setting in turn. ChannelManager reads setting42 and StoragePaths
 * reads setting41, so touching either of those classes also initializes this one.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Every field here is a method result rather than a compile-time constant, so readers get the
 * values from this class at run time; the values are not copied into the readers' own bytecode.
 */
public class AppSettings{

    /**
     * Each decoded setting is built from a data array and a key array, and it stays fixed for the
     * life of the class once initialization finishes.
     */
    public static final String setting01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String setting08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * setting09 is the last value decoded inside this class; the fields that follow depend on
     * runtime state instead of on bytes held here.
     */
    public static final String setting09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * From here on, each value is requested from RouterManager.getInstance().getAppCallback()
     * during class initialization, so the callback must be registered before any field here is
     * first read. If that chain threw, or returned null and was then dereferenced, initialization
     * would fail with ExceptionInInitializerError, and every later access would get
     * NoClassDefFoundError.
     */
    public static final int setting10 = RouterManager.getInstance().getAppCallback().getSetting10();

    public static final String setting11 = RouterManager.getInstance().getAppCallback().getSetting11();

    public static final String setting12 = RouterManager.getInstance().getAppCallback().getSetting12();

    public static final String setting13 = RouterManager.getInstance().getAppCallback().getSetting13();

    public static final String setting14 = RouterManager.getInstance().getAppCallback().getSetting14();

    public static final String setting15 = RouterManager.getInstance().getAppCallback().getSetting15();

    public static final String setting16 = RouterManager.getInstance().getAppCallback().getSetting16();

    public static final String setting17 = RouterManager.getInstance().getAppCallback().getSetting17();

    public static final String setting18 = RouterManager.getInstance().getAppCallback().getSetting18();

    public static final String setting19 = RouterManager.getInstance().getAppCallback().getSetting19();

    public static final String setting20 = RouterManager.getInstance().getAppCallback().getSetting20();

    public static final String setting21 = RouterManager.getInstance().getAppCallback().getSetting21();

    public static final String setting22 = RouterManager.getInstance().getAppCallback().getSetting22();

    public static final String setting23 = RouterManager.getInstance().getAppCallback().getSetting23();

    public static final String setting24 = RouterManager.getInstance().getAppCallback().getSetting24();

    public static final String setting25 = RouterManager.getInstance().getAppCallback().getSetting25();

    public static final String setting26 = RouterManager.getInstance().getAppCallback().getSetting26();

    public static final String setting27 = RouterManager.getInstance().getAppCallback().getSetting27();

    public static final String setting28 = RouterManager.getInstance().getAppCallback().getSetting28();

    public static final String setting29 = RouterManager.getInstance().getAppCallback().getSetting29();

    public static final String setting30 = RouterManager.getInstance().getAppCallback().getSetting30();

    public static final String setting31 = RouterManager.getInstance().getAppCallback().getSetting31();

    public static final String setting32 = RouterManager.getInstance().getAppCallback().getSetting32();

    public static final String setting33 = RouterManager.getInstance().getAppCallback().getSetting33();

    public static final String setting34 = RouterManager.getInstance().getAppCallback().getSetting34();

    public static final String setting35 = RouterManager.getInstance().getAppCallback().getSetting35();

    public static final String setting36 = RouterManager.getInstance().getAppCallback().getSetting36();

    public static final String setting37 = RouterManager.getInstance().getAppCallback().getSetting37();

    public static final String setting38 = RouterManager.getInstance().getAppCallback().getSetting38();

    public static final String setting39 = RouterManager.getInstance().getAppCallback().getSetting39();

    public static final String setting40 = RouterManager.getInstance().getAppCallback().getSetting40();

    /**
     * setting41 has no alias in this class; StoragePaths places it between the data folder and the
     * decoded suffix of its two config folder paths.
     */
    public static final String setting41 = RouterManager.getInstance().getAppCallback().getSetting41();

    /**
     * setting42 is the second int setting. ChannelManager uses it as the default channel id in two
     * cases: when a channel is not numeric, and when setChannelId is given -1.
     */
    public static final int setting42 = RouterManager.getInstance().getAppCallback().getSetting42();

    public static final String setting43 = RouterManager.getInstance().getAppCallback().getSetting43();

    public static final String setting44 = RouterManager.getInstance().getAppCallback().getSetting44();

    public static final String setting45 = RouterManager.getInstance().getAppCallback().getSetting45();

    public static final String setting46 = RouterManager.getInstance().getAppCallback().getSetting46();

    public static final String setting47 = RouterManager.getInstance().getAppCallback().getSetting47();

    public static final String setting48 = RouterManager.getInstance().getAppCallback().getSetting48();

    public static final String setting49 = RouterManager.getInstance().getAppCallback().getSetting49();

    public static final String setting50 = RouterManager.getInstance().getAppCallback().getSetting50();

    public static final String setting51 = RouterManager.getInstance().getAppCallback().getSetting51();

    public static final String setting52 = RouterManager.getInstance().getAppCallback().getSetting52();

    public static final String setting53 = RouterManager.getInstance().getAppCallback().getSetting53();

    public static final String setting54 = RouterManager.getInstance().getAppCallback().getSetting54();

    public static final String setting55 = RouterManager.getInstance().getAppCallback().getSetting55();

    public static final String setting56 = RouterManager.getInstance().getAppCallback().getSetting56();

    public static final String setting57 = RouterManager.getInstance().getAppCallback().getSetting57();

    public static final String setting58 = RouterManager.getInstance().getAppCallback().getSetting58();

    public static final String setting59 = RouterManager.getInstance().getAppCallback().getSetting59();

    public static final String setting60 = RouterManager.getInstance().getAppCallback().getSetting60();

    /**
     * setting61 is the last callback getter called. Because all the getters run together on first
     * access, one slow or failing getter delays or breaks the first read of any field in this
     * class.
     */
    public static final String setting61 = RouterManager.getInstance().getAppCallback().getSetting61();


    // The names the code reads, over the settings above. Which setting each name stands for is not known: ints by
    // type, the strings in the order the start reads them (README).
    public static final int LOCAL_INT_VERSION = setting10;

    /**
     * Both version fields copy setting10, so they always hold the same int. The aliases must stay
     * below the fields they copy, because a simple-name reference to a static field declared later
     * does not compile.
     */
    public static final int DEFAULT_VERSION_CODE = setting10;

    /**
     * WX_APP_ID through TOPON_APP_KEY take setting11 to setting40 one to one, in declaration
     * order.
     */
    public static final String WX_APP_ID = setting11;

    public static final String WX_APP_SECRET = setting12;

    public static final String QQ_APP_ID = setting13;

    public static final String QQ_APP_KEY = setting14;

    public static final String WEIBO_APP_KEY = setting15;

    public static final String WEIBO_APP_SECRET = setting16;

    public static final String WEIBO_REDIRECT_URL = setting17;

    public static final String UMENG_PUSH_SECRET = setting18;

    public static final String SENSORS_ID_PREFIX = setting19;

    public static final String AD_PRODUCT_ID = setting20;

    public static final String CSJ_APP_ID = setting21;

    public static final String GDT_APP_ID = setting22;

    public static final String KUAISHOU_APP_ID = setting23;

    public static final String BAIDU_APP_ID = setting24;

    public static final String SIGMOB_APP_ID = setting25;

    public static final String SIGMOB_APP_KEY = setting26;

    public static final String MOBVISTA_APP_ID = setting27;

    public static final String MOBVISTA_APP_KEY = setting28;

    public static final String HONGYI_APP_ID = setting29;

    public static final String ONEWAY_APP_ID = setting30;

    public static final String TUIA_APP_KEY = setting31;

    public static final String TUIA_APP_SECRET = setting32;

    public static final String PLB_APP_ID = setting33;

    public static final String PLB_APP_KEY = setting34;

    public static final String PLB_APP_SECRET = setting35;

    public static final String WANGMAI_APP_ID = setting36;

    public static final String WANGMAI_APP_KEY = setting37;

    public static final String BEIZI_APP_ID = setting38;

    public static final String TOPON_APP_ID = setting39;

    public static final String TOPON_APP_KEY = setting40;

    /**
     * The sequence resumes at setting43 because setting41 and setting42 are read directly by
     * StoragePaths and ChannelManager; setting43 through setting49 map one to one from here to
     * REQUEST_PARAM.
     */
    public static final String MERCURY_MEDIA_ID = setting43;

    public static final String PRODUCT_ID = setting44;

    public static final String DEFAULT_HOST = setting45;

    public static final String DEFAULT_ALT_HOST = setting46;

    public static final String WX_MINI_PROGRAM_USER_NAME = setting47;

    public static final String SKIP_AD_CHANNEL = setting48;

    public static final String REQUEST_PARAM = setting49;
    // read by AnalyticsHelper, in the same order
    public static final String configInfo = setting50;
    /**
     * configInfo through slotId carry setting50 to setting53. appParam below takes setting54, and
     * setting55 to setting61 have no named alias in this class.
     */
    public static final String releaseBaseUrl = setting51;
    public static final String buildInfo = setting52;
    public static final String slotId = setting53;
    // read by ApiUrls (backend clients), next in order
    public static final String appParam = setting54;
}
