package app.ui;

/**
 * Raw resource ids (type raw, 0x7f10): mantraAudio1-7 are the mantras' audio, in list order; each
 * must match the packaged resources.
 */
public abstract class IntegerIds {
    public static int mantraAudio1 = 2131755008;
    public static int mantraAudio2 = 2131755009;
    public static int mantraAudio3 = 2131755010;
    public static int mantraAudio4 = 2131755011;
    public static int mantraAudio5 = 2131755012;
    public static int mantraAudio6 = 2131755013;
    public static int mantraAudio7 = 2131755014;
    public static int integerId8 = 2131755015;
    public static int integerId9 = 2131755016;
    public static int integerId10 = 2131755017;
    public static int integerId11 = 2131755018;
}
