package com.devspark.sidenavigation;

public final class R {
    public static final class anim {
        public static final int side_navigation_fade_in=0x7f040000;
        public static final int side_navigation_fade_out=0x7f040001;
        public static final int side_navigation_in_from_left=0x7f040002;
        public static final int side_navigation_in_from_right=0x7f040003;
        public static final int side_navigation_out_to_left=0x7f040004;
        public static final int side_navigation_out_to_right=0x7f040005;
    }
    public static final class color {
        public static final int side_navigation_background=0x7f070006;
        public static final int side_navigation_item_text_color=0x7f070009;
        public static final int side_navigation_list_divider_color=0x7f070008;
        public static final int side_navigation_outside_background=0x7f070007;
    }
    public static final class dimen {
        public static final int side_navigation_item_image_height=0x7f080013;
        public static final int side_navigation_item_image_padding=0x7f080015;
        public static final int side_navigation_item_image_width=0x7f080014;
        public static final int side_navigation_item_padding_leftright=0x7f080012;
        public static final int side_navigation_item_padding_topbottom=0x7f080011;
        public static final int side_navigation_item_text_padding_left=0x7f080017;
        public static final int side_navigation_item_text_size=0x7f080016;
        public static final int side_navigation_width=0x7f080010;
    }
    public static final class drawable {
        public static final int side_navigation_shadow_left=0x7f0200f2;
        public static final int side_navigation_shadow_right=0x7f0200f3;
    }
    public static final class id {
        public static final int shadow=0x7f0500cf;
        public static final int side_navigation_item_icon=0x7f0500ca;
        public static final int side_navigation_item_text=0x7f0500cb;
        public static final int side_navigation_listview=0x7f0500ce;
        public static final int side_navigation_menu=0x7f0500cd;
        public static final int side_navigation_outside_view=0x7f0500cc;
    }
    public static final class layout {
        public static final int side_navigation_item=0x7f030040;
        public static final int side_navigation_left=0x7f030041;
        public static final int side_navigation_right=0x7f030042;
    }
}
