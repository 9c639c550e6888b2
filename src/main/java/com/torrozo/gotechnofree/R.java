package com.torrozo.gotechnofree;

public final class R {
    public static final class anim {
        public static final int appear=0x7f040000;
        public static final int disappear=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int black=0x7f020000;
        public static final int button_shape=0x7f020001;
        public static final int fade=0x7f020002;
        public static final int go_v10_48_bw=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int splash_blue=0x7f020005;
        public static final int star24=0x7f020006;
        public static final int star48=0x7f020007;
        public static final int star_empty=0x7f020008;
        public static final int star_empty24=0x7f020009;
        public static final int star_empty48=0x7f02000a;
        public static final int star_empty_grey=0x7f02000b;
        public static final int star_full=0x7f02000c;
        public static final int star_half_grey=0x7f02000d;
        public static final int star_ratingbar=0x7f02000e;
        public static final int star_ratingbar_empty=0x7f02000f;
        public static final int star_ratingbar_empty_small=0x7f020010;
        public static final int star_ratingbar_full=0x7f020011;
        public static final int star_ratingbar_full_small=0x7f020012;
        public static final int star_ratingbar_small=0x7f020013;
    }
    public static final class id {
        public static final int button_cancel=0x7f080004;
        public static final int button_new=0x7f080011;
        public static final int dialog_ratingbar=0x7f080009;
        public static final int dialoglist=0x7f080005;
        public static final int editText1=0x7f080012;
        public static final int editTextName=0x7f08000c;
        public static final int negativeButton=0x7f080003;
        public static final int positiveButton=0x7f080002;
        public static final int rank_button_cancel=0x7f08000e;
        public static final int rank_button_rate=0x7f080010;
        public static final int rank_text_track=0x7f08000d;
        public static final int rank_text_user=0x7f08000f;
        public static final int subtitle=0x7f080001;
        public static final int title=0x7f080000;
        public static final int track_button_cancel=0x7f080007;
        public static final int track_button_delete=0x7f08000b;
        public static final int track_button_play=0x7f08000a;
        public static final int track_text_track=0x7f080006;
        public static final int track_text_user=0x7f080008;
    }
    public static final class layout {
        public static final int exit_dialog=0x7f030000;
        public static final int list_dialog=0x7f030001;
        public static final int main=0x7f030002;
        public static final int mytrack_dialog=0x7f030003;
        public static final int new_dialog=0x7f030004;
        public static final int rank_dialog=0x7f030005;
        public static final int save_dialog=0x7f030006;
        public static final int splash=0x7f030007;
        public static final int toplist_dialog=0x7f030008;
        public static final int username_dialog=0x7f030009;
    }
    public static final class raw {
        public static final int arline303_bb1=0x7f050000;
        public static final int arline303_bb2=0x7f050001;
        public static final int arline303_c2=0x7f050002;
        public static final int arline303_c3=0x7f050003;
        public static final int arline303_d2=0x7f050004;
        public static final int arline303_eb2=0x7f050005;
        public static final int arline303_f1=0x7f050006;
        public static final int arline303_f2=0x7f050007;
        public static final int arline303_g1=0x7f050008;
        public static final int arline303_g2=0x7f050009;
        public static final int arline303_gx1=0x7f05000a;
        public static final int arline303_gx2=0x7f05000b;
        public static final int clave1=0x7f05000c;
        public static final int clave2=0x7f05000d;
        public static final int cym=0x7f05000e;
        public static final int daftdrum1=0x7f05000f;
        public static final int daftdrum2=0x7f050010;
        public static final int hh_shrug_1=0x7f050011;
        public static final int hh_shrug_2=0x7f050012;
        public static final int hh_shrug_3=0x7f050013;
        public static final int hh_shrug_4=0x7f050014;
        public static final int insomn_bb1=0x7f050015;
        public static final int insomn_bb2=0x7f050016;
        public static final int insomn_c2=0x7f050017;
        public static final int insomn_c3=0x7f050018;
        public static final int insomn_d2=0x7f050019;
        public static final int insomn_eb2=0x7f05001a;
        public static final int insomn_f1=0x7f05001b;
        public static final int insomn_f2=0x7f05001c;
        public static final int insomn_g1=0x7f05001d;
        public static final int insomn_g2=0x7f05001e;
        public static final int insomn_gx1=0x7f05001f;
        public static final int insomn_gx2=0x7f050020;
        public static final int l1_long_bb1=0x7f050021;
        public static final int l1_long_bb2=0x7f050022;
        public static final int l1_long_c2=0x7f050023;
        public static final int l1_long_c3=0x7f050024;
        public static final int l1_long_d2=0x7f050025;
        public static final int l1_long_eb2=0x7f050026;
        public static final int l1_long_f1=0x7f050027;
        public static final int l1_long_f2=0x7f050028;
        public static final int l1_long_g1=0x7f050029;
        public static final int l1_long_g2=0x7f05002a;
        public static final int l1_long_gx1=0x7f05002b;
        public static final int l1_long_gx2=0x7f05002c;
        public static final int l1_sheet_bb1=0x7f05002d;
        public static final int l1_sheet_bb2=0x7f05002e;
        public static final int l1_sheet_c2=0x7f05002f;
        public static final int l1_sheet_c3=0x7f050030;
        public static final int l1_sheet_d2=0x7f050031;
        public static final int l1_sheet_eb2=0x7f050032;
        public static final int l1_sheet_f1=0x7f050033;
        public static final int l1_sheet_f2=0x7f050034;
        public static final int l1_sheet_g1=0x7f050035;
        public static final int l1_sheet_g2=0x7f050036;
        public static final int l1_sheet_gx1=0x7f050037;
        public static final int l1_sheet_gx2=0x7f050038;
        public static final int l1_spudge_bb1=0x7f050039;
        public static final int l1_spudge_bb2=0x7f05003a;
        public static final int l1_spudge_c2=0x7f05003b;
        public static final int l1_spudge_c3=0x7f05003c;
        public static final int l1_spudge_d2=0x7f05003d;
        public static final int l1_spudge_eb2=0x7f05003e;
        public static final int l1_spudge_f1=0x7f05003f;
        public static final int l1_spudge_f2=0x7f050040;
        public static final int l1_spudge_g1=0x7f050041;
        public static final int l1_spudge_g2=0x7f050042;
        public static final int l1_spudge_gx1=0x7f050043;
        public static final int l1_spudge_gx2=0x7f050044;
        public static final int l1_sss1_bb1=0x7f050045;
        public static final int l1_sss1_bb2=0x7f050046;
        public static final int l1_sss1_c2=0x7f050047;
        public static final int l1_sss1_c3=0x7f050048;
        public static final int l1_sss1_d2=0x7f050049;
        public static final int l1_sss1_eb2=0x7f05004a;
        public static final int l1_sss1_f1=0x7f05004b;
        public static final int l1_sss1_f2=0x7f05004c;
        public static final int l1_sss1_g1=0x7f05004d;
        public static final int l1_sss1_g2=0x7f05004e;
        public static final int l1_sss1_gx1=0x7f05004f;
        public static final int l1_sss1_gx2=0x7f050050;
        public static final int pad_killer_bb1=0x7f050051;
        public static final int pad_killer_bb2=0x7f050052;
        public static final int pad_killer_c2=0x7f050053;
        public static final int pad_killer_c3=0x7f050054;
        public static final int pad_killer_d2=0x7f050055;
        public static final int pad_killer_eb2=0x7f050056;
        public static final int pad_killer_f1=0x7f050057;
        public static final int pad_killer_f2=0x7f050058;
        public static final int pad_killer_g1=0x7f050059;
        public static final int pad_killer_g2=0x7f05005a;
        public static final int pad_killer_gx1=0x7f05005b;
        public static final int pad_killer_gx2=0x7f05005c;
        public static final int pad_overdrive_bb1=0x7f05005d;
        public static final int pad_overdrive_bb2=0x7f05005e;
        public static final int pad_overdrive_c2=0x7f05005f;
        public static final int pad_overdrive_c3=0x7f050060;
        public static final int pad_overdrive_d2=0x7f050061;
        public static final int pad_overdrive_eb2=0x7f050062;
        public static final int pad_overdrive_f1=0x7f050063;
        public static final int pad_overdrive_f2=0x7f050064;
        public static final int pad_overdrive_g1=0x7f050065;
        public static final int pad_overdrive_g2=0x7f050066;
        public static final int pad_overdrive_gx1=0x7f050067;
        public static final int pad_overdrive_gx2=0x7f050068;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int no=0x7f060005;
        public static final int quit=0x7f060002;
        public static final int really_quit=0x7f060003;
        public static final int yes=0x7f060004;
    }
    public static final class style {
        public static final int Animations=0x7f070000;
        public static final int Animations_SplashScreen=0x7f070001;
        public static final int CustomTheme=0x7f070002;
        public static final int FullHeightDialog=0x7f070003;
        public static final int Theme_Dialog_Translucent=0x7f070006;
        public static final int starRatingBar=0x7f070004;
        public static final int starRatingBarSmall=0x7f070005;
    }
}
