package com.dortazo.simpukcode;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int plod_inebl = 0x7f010020;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 0x7f060041;
        public static int btnback = 0x7f060048;
        public static int btntext = 0x7f060049;
        public static int colorAccent = 0x7f060051;
        public static int colorPrimary = 0x7f060052;
        public static int colorPrimaryDark = 0x7f060053;
        public static int ic_launcher_background = 0x7f06008f;
        public static int purple_200 = 0x7f06026d;
        public static int purple_500 = 0x7f06026e;
        public static int purple_700 = 0x7f06026f;
        public static int teal_200 = 0x7f06027d;
        public static int teal_700 = 0x7f06027e;
        public static int white = 0x7f060284;

        private color() {
        }
    }

    public static final class drawable {
        public static int appicon = 0x7f07008c;
        public static int header = 0x7f070109;
        public static int ic_launcher_background = 0x7f07010c;
        public static int ic_launcher_foreground = 0x7f07010d;
        public static int ic_warning_black = 0x7f070115;
        public static int p_home = 0x7f07013f;
        public static int p_more = 0x7f070140;
        public static int p_privacy = 0x7f070141;
        public static int p_rate = 0x7f070142;

        private drawable() {
        }
    }

    public static final class font {
        public static int debl_p = 0x7f080000;
        public static int pebl_p = 0x7f080001;
        public static int rebl_p = 0x7f080002;

        private font() {
        }
    }

    public static final class id {
        public static int DrawerLayout = 0x7f090004;
        public static int Home = 0x7f090006;
        public static int More = 0x7f090008;
        public static int Policy = 0x7f09000a;
        public static int Rate = 0x7f09000b;
        public static int cardTitle = 0x7f0900b9;
        public static int main_gridview = 0x7f090157;
        public static int navigation_menu = 0x7f09019f;
        public static int slash = 0x7f0901fa;

        private id() {
        }
    }

    public static final class layout {
        public static int about = 0x7f0c001c;
        public static int activity_main = 0x7f0c001d;
        public static int card_textview = 0x7f0c002f;
        public static int header = 0x7f0c0041;
        public static int lod_slash = 0x7f0c0042;
        public static int p_button1 = 0x7f0c0092;
        public static int p_button10 = 0x7f0c0093;
        public static int p_button11 = 0x7f0c0094;
        public static int p_button12 = 0x7f0c0095;
        public static int p_button2 = 0x7f0c0096;
        public static int p_button3 = 0x7f0c0097;
        public static int p_button4 = 0x7f0c0098;
        public static int p_button5 = 0x7f0c0099;
        public static int p_button6 = 0x7f0c009a;
        public static int p_button7 = 0x7f0c009b;
        public static int p_button8 = 0x7f0c009c;
        public static int p_button9 = 0x7f0c009d;

        private layout() {
        }
    }

    public static final class menu {
        public static int drawer_main = 0x7f0d0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int Home = 0x7f110000;
        public static int Max_interstitial = 0x7f110001;
        public static int More = 0x7f110002;
        public static int Option = 0x7f110003;
        public static int Rate = 0x7f110004;
        public static int Textdetails10_1 = 0x7f110005;
        public static int Textdetails11_1 = 0x7f110006;
        public static int Textdetails12_1 = 0x7f110007;
        public static int Textdetails1_1 = 0x7f110008;
        public static int Textdetails2_1 = 0x7f110009;
        public static int Textdetails3_1 = 0x7f11000a;
        public static int Textdetails4_1 = 0x7f11000b;
        public static int Textdetails5_1 = 0x7f11000c;
        public static int Textdetails6_1 = 0x7f11000d;
        public static int Textdetails7_1 = 0x7f11000e;
        public static int Textdetails8_1 = 0x7f11000f;
        public static int Textdetails9_1 = 0x7f110010;
        public static int Tittel1 = 0x7f110011;
        public static int Tittel10 = 0x7f110012;
        public static int Tittel11 = 0x7f110013;
        public static int Tittel12 = 0x7f110014;
        public static int Tittel2 = 0x7f110015;
        public static int Tittel3 = 0x7f110016;
        public static int Tittel4 = 0x7f110017;
        public static int Tittel5 = 0x7f110018;
        public static int Tittel6 = 0x7f110019;
        public static int Tittel7 = 0x7f11001a;
        public static int Tittel8 = 0x7f11001b;
        public static int Tittel9 = 0x7f11001c;
        public static int app_name = 0x7f11006f;
        public static int applovinSdk = 0x7f110071;
        public static int close = 0x7f11009a;
        public static int open = 0x7f110105;
        public static int version = 0x7f11010d;
        public static int versioncode = 0x7f11010e;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme_NoActionBar = 0x7f120029;
        public static int Theme_palashebl = 0x7f120266;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;

        private xml() {
        }
    }
}
