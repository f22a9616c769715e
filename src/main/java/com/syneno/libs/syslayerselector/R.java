package com.syneno.libs.syslayerselector;

public final class R
{

        public static final class attr
        {
            public static final int font = 2130968759;
            public static final int fontProviderAuthority = 2130968761;
            public static final int fontProviderCerts = 2130968762;
            public static final int fontProviderFetchStrategy = 2130968763;
            public static final int fontProviderFetchTimeout = 2130968764;
            public static final int fontProviderPackage = 2130968765;
            public static final int fontProviderQuery = 2130968766;
            public static final int fontStyle = 2130968767;
            public static final int fontWeight = 2130968768;
            public static final int sysutil_dividerWidth = 2130968953;
            private attr(){}
        }

        public static final class bool
        {
            public static final int abc_action_bar_embed_tabs = 2131034112;
            private bool(){}
        }

        public static final class color
        {
            public static final int notification_action_color_filter = 2131099873;
            public static final int notification_icon_bg_color = 2131099874;
            public static final int notification_material_background_media_default_color = 2131099875;
            public static final int primary_text_default_material_dark = 2131099887;
            public static final int ripple_material_light = 2131099895;
            public static final int secondary_text_default_material_dark = 2131099898;
            public static final int secondary_text_default_material_light = 2131099899;
            public static final int text_color = 2131099957;
            public static final int text_color2 = 2131099958;
            private color(){}
        }

        public static final class dimen
        {
            public static final int compat_button_inset_horizontal_material = 2131165313;
            public static final int compat_button_inset_vertical_material = 2131165314;
            public static final int compat_button_padding_horizontal_material = 2131165315;
            public static final int compat_button_padding_vertical_material = 2131165316;
            public static final int compat_control_corner_material = 2131165317;
            public static final int notification_action_icon_size = 2131165417;
            public static final int notification_action_text_size = 2131165418;
            public static final int notification_big_circle_margin = 2131165419;
            public static final int notification_content_margin_start = 2131165420;
            public static final int notification_large_icon_height = 2131165421;
            public static final int notification_large_icon_width = 2131165422;
            public static final int notification_main_column_padding_top = 2131165423;
            public static final int notification_media_narrow_margin = 2131165424;
            public static final int notification_right_icon_size = 2131165425;
            public static final int notification_right_side_padding_top = 2131165426;
            public static final int notification_small_icon_background_padding = 2131165427;
            public static final int notification_small_icon_size_as_large = 2131165428;
            public static final int notification_subtext_size = 2131165429;
            public static final int notification_top_pad = 2131165430;
            public static final int notification_top_pad_large_text = 2131165431;
            private dimen(){}
        }

        public static final class drawable
        {
            public static final int bm_process_dlg_anim = 2131230960;
            public static final int bm_process_dlg_icon_0 = 2131230961;
            public static final int bm_process_dlg_icon_1 = 2131230962;
            public static final int bm_process_dlg_icon_10 = 2131230963;
            public static final int bm_process_dlg_icon_11 = 2131230964;
            public static final int bm_process_dlg_icon_2 = 2131230965;
            public static final int bm_process_dlg_icon_3 = 2131230966;
            public static final int bm_process_dlg_icon_4 = 2131230967;
            public static final int bm_process_dlg_icon_5 = 2131230968;
            public static final int bm_process_dlg_icon_6 = 2131230969;
            public static final int bm_process_dlg_icon_7 = 2131230970;
            public static final int bm_process_dlg_icon_8 = 2131230971;
            public static final int bm_process_dlg_icon_9 = 2131230972;
            public static final int bm_progress_custom_bg = 2131230973;
            public static final int img_gradient_change = 2131231185;
            public static final int notification_action_background = 2131231223;
            public static final int notification_bg = 2131231224;
            public static final int notification_bg_low = 2131231225;
            public static final int notification_bg_low_normal = 2131231226;
            public static final int notification_bg_low_pressed = 2131231227;
            public static final int notification_bg_normal = 2131231228;
            public static final int notification_bg_normal_pressed = 2131231229;
            public static final int notification_icon_background = 2131231230;
            public static final int notification_template_icon_bg = 2131231231;
            public static final int notification_template_icon_low_bg = 2131231232;
            public static final int notification_tile_bg = 2131231233;
            public static final int notify_panel_notification_icon_bg = 2131231245;
            private drawable(){}
        }

        public static final class id
        {
            public static final int ChangeStyleImage = 2131296258;
            public static final int action0 = 2131296268;
            public static final int action_container = 2131296276;
            public static final int action_divider = 2131296278;
            public static final int action_image = 2131296279;
            public static final int action_text = 2131296286;
            public static final int actions = 2131296287;
            public static final int async = 2131296317;
            public static final int blocking = 2131296344;
            public static final int cancel_action = 2131296403;
            public static final int chronometer = 2131296415;
            public static final int color1 = 2131296421;
            public static final int color1Image = 2131296422;
            public static final int color2 = 2131296423;
            public static final int color2Image = 2131296424;
            public static final int color_picker_view = 2131296428;
            public static final int end_padder = 2131296473;
            public static final int forever = 2131296535;
            public static final int gallery = 2131296541;
            public static final int gallerybottom = 2131296542;
            public static final int gallerytop = 2131296543;
            public static final int gradient = 2131296547;
            public static final int gradientContent = 2131296548;
            public static final int gradientImage = 2131296549;
            public static final int hex_val = 2131296555;
            public static final int icon = 2131296582;
            public static final int icon_group = 2131296584;
            public static final int info = 2131296691;
            public static final int italic = 2131296693;
            public static final int line1 = 2131296746;
            public static final int line3 = 2131296747;
            public static final int media_actions = 2131296829;
            public static final int message = 2131296830;
            public static final int new_color_panel = 2131296845;
            public static final int normal = 2131296848;
            public static final int notification_background = 2131296850;
            public static final int notification_main_column = 2131296851;
            public static final int notification_main_column_container = 2131296852;
            public static final int old_color_panel = 2131296854;
            public static final int pointer = 2131296870;
            public static final int right_icon = 2131296883;
            public static final int right_side = 2131296884;
            public static final int spinnerImageView = 2131296953;
            public static final int status_bar_latest_event_content = 2131296961;
            public static final int text = 2131296984;
            public static final int text2 = 2131296985;
            public static final int text_hex_wrapper = 2131296996;
            public static final int time = 2131297003;
            public static final int title = 2131297004;
            private id(){}
        }

        public static final class integer
        {
            public static final int cancel_button_image_alpha = 2131361796;
            public static final int status_bar_notification_info_maxnum = 2131361807;
            private integer(){}
        }

        public static final class layout
        {
            public static final int bm_view_colorgallery = 2131427439;
            public static final int bm_view_colorgradientgallery = 2131427440;
            public static final int bm_view_dialog_colorgradient = 2131427441;
            public static final int bm_view_dialog_colorpicker = 2131427442;
            public static final int mb_progress_custom = 2131427538;
            public static final int notification_action = 2131427541;
            public static final int notification_action_tombstone = 2131427542;
            public static final int notification_media_action = 2131427543;
            public static final int notification_media_cancel_action = 2131427544;
            public static final int notification_template_big_media = 2131427545;
            public static final int notification_template_big_media_custom = 2131427546;
            public static final int notification_template_big_media_narrow = 2131427547;
            public static final int notification_template_big_media_narrow_custom = 2131427548;
            public static final int notification_template_custom_big = 2131427549;
            public static final int notification_template_icon_group = 2131427550;
            public static final int notification_template_lines_media = 2131427551;
            public static final int notification_template_media = 2131427552;
            public static final int notification_template_media_custom = 2131427553;
            public static final int notification_template_part_chronometer = 2131427554;
            public static final int notification_template_part_time = 2131427555;
            private layout(){}
        }

        public static final class string
        {
            public static final int alert_dialog_cancel = 2131623965;
            public static final int alert_dialog_ok = 2131623966;
            public static final int click_change_color = 2131623982;
            public static final int dlg_processing = 2131624053;
            public static final int menu_settings = 2131624140;
            public static final int status_bar_notification_info_overflow = 2131624202;
            public static final int tag_app_from = 2131624206;
            public static final int tag_made_with = 2131624207;
            public static final int warning_failed_connectnet = 2131624215;
            public static final int warning_failed_download = 2131624216;
            public static final int warning_failed_save = 2131624217;
            public static final int warning_failed_wallpaper = 2131624218;
            public static final int warning_no_camera = 2131624219;
            public static final int warning_no_gallery = 2131624220;
            public static final int warning_no_image = 2131624221;
            public static final int warning_no_installed = 2131624222;
            public static final int warning_no_memory = 2131624223;
            public static final int warning_no_sd = 2131624224;
            public static final int warning_no_sdmemory = 2131624225;
            public static final int warning_weichat_no_installed = 2131624226;
            private string(){}
        }

        public static final class style
        {
            public static final int AppBaseTheme = 2131689483;
            public static final int AppTheme = 2131689484;
            public static final int Custom_Progress = 2131689658;
            public static final int TextAppearance_Compat_Notification = 2131689756;
            public static final int TextAppearance_Compat_Notification_Info = 2131689757;
            public static final int TextAppearance_Compat_Notification_Info_Media = 2131689758;
            public static final int TextAppearance_Compat_Notification_Line2 = 2131689759;
            public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689760;
            public static final int TextAppearance_Compat_Notification_Media = 2131689761;
            public static final int TextAppearance_Compat_Notification_Time = 2131689762;
            public static final int TextAppearance_Compat_Notification_Time_Media = 2131689763;
            public static final int TextAppearance_Compat_Notification_Title = 2131689764;
            public static final int TextAppearance_Compat_Notification_Title_Media = 2131689765;
            public static final int Widget_Compat_NotificationActionContainer = 2131689890;
            public static final int Widget_Compat_NotificationActionText = 2131689891;
            private style(){}
        }

        public static final class styleable
        {
            public static final int[] FontFamily = {
                2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 
                2130968766
            };
            public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 2130968759, 2130968767, 
                2130968768
            };
            public static final int FontFamilyFont_android_font = 0;
            public static final int FontFamilyFont_android_fontStyle = 2;
            public static final int FontFamilyFont_android_fontWeight = 1;
            public static final int FontFamilyFont_font = 3;
            public static final int FontFamilyFont_fontStyle = 4;
            public static final int FontFamilyFont_fontWeight = 5;
            public static final int FontFamily_fontProviderAuthority = 0;
            public static final int FontFamily_fontProviderCerts = 1;
            public static final int FontFamily_fontProviderFetchStrategy = 2;
            public static final int FontFamily_fontProviderFetchTimeout = 3;
            public static final int FontFamily_fontProviderPackage = 4;
            public static final int FontFamily_fontProviderQuery = 5;
            public static final int[] SYSUtil_HorizontalListView = {
                16842976, 16843049, 16843685, 2130968953
            };
            public static final int SYSUtil_HorizontalListView_android_divider = 1;
            public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
            public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
            public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
            private styleable(){}
        }

}
