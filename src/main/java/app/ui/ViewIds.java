/*
 * View ids kept in non-final public static fields. ImageTextAdapter finds a row's icon with
 * itemImage and its label with itemTitle, so the list item layout must use both ids.
 */
package app.ui;

public abstract class ViewIds {
    public static int mantraList = 2131296511;
    public static int sizeUp = 2131296512;
    public static int sizeDown = 2131296513;
    public static int moreButton = 2131296514;
    /**
     * Each value must match an id in the packaged layouts, or findViewById returns null for that
     * view.
     */
    public static int itemImage = 2131296517;
    public static int itemTitle = 2131296519;
    public static int titleText = 2131296521;
    public static int adContainer = 2131296529;
    public static int progressBar = 2131296542;
    public static int backButton = 2131296546;
    public static int rateLayout = 2131296547;
    public static int shareLayout = 2131296548;
    public static int feedbackLayout = 2131296549;
    public static int developerLayout = 2131296550;
    public static int privacyLayout = 2131296552;
    public static int settingsLayout = 2131296553;
    public static int legacyLayout = 2131296554;
    public static int notNowButton = 2131296555;
    public static int rateButton = 2131296556;
    public static int mantraImage = 2131296557;
    public static int playButton = 2131296558;
    public static int seekBar = 2131296646;
    public static int elapsedTime = 2131296674;
    public static int totalTime = 2131296683;
    public static int languageButton = 2131296728;
    public static int lyricsButton = 2131296806;
    public static int lyricsAdContainer = 2131296327;
    public static int lyricsText = 2131296808;
    public static int mantraText = 2131296348;
    public static int lyricsTitle = 2131296809;
    public static int reportText = 2131296357;
    public static int viewId32 = 2131296810;
    public static int viewId33 = 2131296358;
    public static int viewId34 = 2131296813;
    public static int viewId35 = 2131296359;
    public static int viewId36 = 2131296814;
    public static int viewId37 = 2131296360;
    public static int viewId38 = 2131296815;
    public static int viewId39 = 2131296361;
    public static int viewId40 = 2131296816;
    public static int viewId41 = 2131296363;
    public static int viewId42 = 2131296364;
    public static int viewId43 = 2131296366;
    public static int viewId44 = 2131296367;
    public static int viewId45 = 2131296368;
    public static int viewId46 = 2131296439;
    public static int viewId47 = 2131296455;
    public static int viewId48 = 2131296473;
    public static int viewId49 = 2131296474;
    public static int viewId50 = 2131296475;
    public static int viewId51 = 2131296476;
    public static int viewId52 = 2131296477;
    public static int viewId53 = 2131296486;
    public static int viewId54 = 2131296487;
    public static int viewId55 = 2131296506;
    public static int lyricsBack = 2131296507;
    public static int viewId57 = 2131296508;
    public static int viewId58 = 2131296509;
    public static int lyricsLanguage = 2131296510;
}
