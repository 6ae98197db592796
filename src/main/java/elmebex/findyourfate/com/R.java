package elmebex.findyourfate.com;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static int ab_background_textured_example = 2131230760;
        public static int ab_stacked_solid_example = 2131230761;
        public static int ab_texture_tile_example = 2131230762;
        public static int about = 2131230842;
        public static int abouttab = 2131230843;
        public static int action_item_btn = 2131230844;
        public static int action_item_selected = 2131230845;
        public static int alert = 2131230846;
        public static int arrow_down = 2131230847;
        public static int arrow_left = 2131230848;
        public static int arrow_right = 2131230849;
        public static int arrow_up = 2131230850;
        public static int astrology = 2131230851;
        public static int background = 2131230854;
        public static int bg = 2131230855;
        public static int border = 2131230856;
        public static int calendar = 2131230865;
        public static int calendar_cell = 2131230866;
        public static int calendar_top = 2131230867;
        public static int calendartab = 2131230868;
        public static int close = 2131230869;
        public static int customborder = 2131230889;
        public static int dot = 2131230895;
        public static int facebook = 2131230896;
        public static int find = 2131230897;
        public static int findtab = 2131230898;
        public static int font = 2131230899;
        public static int googleplus = 2131230902;
        public static int gradient = 2131230903;
        public static int green = 2131230904;
        public static int ic_launcher = 2131230915;
        public static int icon_abt = 2131230924;
        public static int icon_find = 2131230925;
        public static int icon_set = 2131230926;
        public static int icon_sign = 2131230927;
        public static int icon_tday = 2131230928;
        public static int late = 2131230930;
        public static int list_item_background = 2131230931;
        public static int login_button = 2131230932;
        public static int mail = 2131230944;
        public static int menu = 2131230955;
        public static int post_button = 2131231007;
        public static int r1 = 2131231008;
        public static int r2 = 2131231009;
        public static int r3 = 2131231010;
        public static int red = 2131231011;
        public static int selectable_background_example = 2131231012;
        public static int settings = 2131231013;
        public static int settingstab = 2131231014;
        public static int share = 2131231015;
        public static int share_btn = 2131231016;
        public static int signout_button = 2131231017;
        public static int tab_selected_example = 2131231018;
        public static int tab_selected_focused_example = 2131231019;
        public static int tab_selected_pressed_example = 2131231020;
        public static int tab_unselected_example = 2131231021;
        public static int tab_unselected_focused_example = 2131231022;
        public static int tab_unselected_pressed_example = 2131231023;
        public static int tweet_button = 2131231027;
        public static int twitter = 2131231028;
        public static int wheel_bg = 2131231029;
        public static int wheel_val = 2131231030;
        public static int yellow = 2131231031;
        public static int zodiac = 2131231032;
        public static int zodiactab = 2131231033;
    }

    public static final class array {
        private array() {}

        public static int sign_array = 2130903040;
    }

    public static final class bool {
        private bool() {}

        public static int ga_autoActivityTracking = 2131034114;
        public static int ga_reportUncaughtExceptions = 2131034115;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int image_size = 2131165340;
    }

    public static final class id {
        private id() {}

        public static int about = 2131296270;
        public static int arrow_down = 2131296340;
        public static int arrow_up = 2131296341;
        public static int btnDisplay = 2131296359;
        public static int btncancel = 2131296360;
        public static int cal = 2131296363;
        public static int cfont = 2131296372;
        public static int content = 2131296391;
        public static int country = 2131296398;
        public static int date = 2131296405;
        public static int date_icon = 2131296406;
        public static int day = 2131296408;
        public static int daynow = 2131296409;
        public static int daytext = 2131296410;
        public static int daytextn = 2131296411;
        public static int find = 2131296465;
        public static int get_data_button = 2131296478;
        public static int gridview = 2131296484;
        public static int header = 2131296488;
        public static int hrs = 2131296496;
        public static int hrsnow = 2131296497;
        public static int hrstext = 2131296498;
        public static int hrstextn = 2131296499;
        public static int icon_abt = 2131296502;
        public static int icon_exit = 2131296503;
        public static int icon_find = 2131296504;
        public static int icon_set = 2131296507;
        public static int icon_sign = 2131296508;
        public static int icon_tday = 2131296509;
        public static int iv_icon = 2131296530;
        public static int large = 2131296534;
        public static int larger = 2131296536;
        public static int late = 2131296537;
        public static int maintable = 2131296549;
        public static int mdlabel = 2131296576;
        public static int mdlabel1 = 2131296577;
        public static int menu4 = 2131296578;
        public static int mertotable = 2131296579;
        public static int mrlabel = 2131296590;
        public static int mts = 2131296614;
        public static int mtsnow = 2131296615;
        public static int mtstext = 2131296616;
        public static int mtstextn = 2131296617;
        public static int next = 2131296629;
        public static int nextmerto = 2131296630;
        public static int normal = 2131296634;
        public static int notify = 2131296639;
        public static int nowmer1 = 2131296640;
        public static int nowmer2 = 2131296641;
        public static int nowmer3 = 2131296642;
        public static int nowmer4 = 2131296643;
        public static int nowmerto = 2131296644;
        public static int popupwindow = 2131296680;
        public static int post_button = 2131296683;
        public static int previous = 2131296685;
        public static int rgOpinion = 2131296694;
        public static int scroller = 2131296711;
        public static int secs = 2131296722;
        public static int secsnow = 2131296723;
        public static int secstext = 2131296724;
        public static int secstextn = 2131296725;
        public static int sharee = 2131296731;
        public static int sign = 2131296736;
        public static int sign_in_button = 2131296737;
        public static int small = 2131296742;
        public static int tabtitle = 2131296772;
        public static int title = 2131296805;
        public static int tracks = 2131296812;
        public static int tv_title = 2131296824;
        public static int xlarge = 2131296850;
    }

    public static final class layout {
        private layout() {}

        public static int action_item_horizontal = 2131492892;
        public static int action_item_vertical = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_maintab = 2131492895;
        public static int calendar = 2131492896;
        public static int calendar_item = 2131492897;
        public static int fontchange = 2131492914;
        public static int googleactivity_main = 2131492915;
        public static int horiz_separator = 2131492916;
        public static int popup_horizontal = 2131492976;
        public static int popup_vertical = 2131492977;
        public static int sharelayout = 2131492981;
        public static int zodiacsign = 2131492983;
    }

    public static final class menu {
        private menu() {}

        public static int main_menu = 2131623936;
    }

    public static final class string {
        private string() {}

        public static int app_id = 2131820572;
        public static int app_name = 2131820573;
        public static int cfont = 2131820588;
        public static int context_choice = 2131820611;
        public static int ga_trackingId = 2131820617;
        public static int go = 2131820618;
        public static int mdlabel = 2131820660;
        public static int menu1 = 2131820661;
        public static int menu2 = 2131820662;
        public static int menu3 = 2131820663;
        public static int menu4 = 2131820664;
        public static int menu5 = 2131820665;
        public static int menu_settings = 2131820666;
        public static int mrfindday = 2131820667;
        public static int mrfindsign = 2131820668;
        public static int mrlabel = 2131820669;
        public static int mrtoday = 2131820670;
        public static int notify = 2131820733;
        public static int seldate = 2131820743;
        public static int selsign = 2131820744;
        public static int seltime = 2131820745;
        public static int share = 2131820746;
        public static int title_activity = 2131820750;
    }

    public static final class style {
        private style() {}

        public static int ActionBar_Solid_Example = 2131886080;
        public static int AppBaseTheme = 2131886092;
        public static int Theme_Example = 2131886633;
    }
}
