package com.tencent.rtmp.liteavsdk;

public final class R {
    private R() {
    }

    public static final class id {
        private  id() {
        }
        /** @IdRes*/
        public static final int none = 2131297839;

        /** @IdRes*/
        public static final int fill = 2131296967;

    }

    public static final class string {
        private  string() {
        }

        /** @StringRes */
        public static final int VideoView_ar_16_9_fit_parent = 2131689481;

        /** @StringRes */
        public static final int N_A = 2131689473;

        /** @StringRes */
        public static final int TrackType_audio = 2131689475;

        /** @StringRes */
        public static final int tcp_speed = 2131690227;

        /** @StringRes */
        public static final int fps = 2131689849;

        /** @StringRes */
        public static final int ijkplayer_dummy = 2131689880;

        /** @StringRes */
        public static final int TrackType_timedtext = 2131689478;

        /** @StringRes */
        public static final int sample = 2131690182;

        /** @StringRes */
        public static final int close = 2131689809;

        /** @StringRes */
        public static final int vdec = 2131690306;

        /** @StringRes */
        public static final int toggle_ratio = 2131690248;

        /** @StringRes */
        public static final int VideoView_ar_aspect_wrap_content = 2131689485;

        /** @StringRes */
        public static final int media_information = 2131689896;

        /** @StringRes */
        public static final int load_cost = 2131689889;

        /** @StringRes */
        public static final int tracks = 2131690250;

        /** @StringRes */
        public static final int mi_bit_rate = 2131689907;

        /** @StringRes */
        public static final int settings = 2131690193;

        /** @StringRes */
        public static final int show_info = 2131690200;

        /** @StringRes */
        public static final int toggle_player = 2131690247;

        /** @StringRes */
        public static final int VideoView_error_button = 2131689487;

        /** @StringRes */
        public static final int seek_load_cost = 2131690188;

        /** @StringRes */
        public static final int mi_resolution = 2131689917;

        /** @StringRes */
        public static final int VideoView_ar_aspect_fit_parent = 2131689484;

        /** @StringRes */
        public static final int exit = 2131689846;

        /** @StringRes */
        public static final int mi_sample_rate = 2131689918;

        /** @StringRes */
        public static final int a_cache = 2131689497;

        /** @StringRes */
        public static final int mi_pixel_format = 2131689914;

        /** @StringRes */
        public static final int TrackType_metadata = 2131689476;

        /** @StringRes */
        public static final int mi_codec = 2131689909;

        /** @StringRes */
        public static final int recent = 2131690161;

        /** @StringRes */
        public static final int VideoView_player_none = 2131689493;

        /** @StringRes */
        public static final int VideoView_player_IjkMediaPlayer = 2131689492;

        /** @StringRes */
        public static final int VideoView_render_none = 2131689494;

        /** @StringRes */
        public static final int toggle_render = 2131690249;

        /** @StringRes */
        public static final int VideoView_ar_aspect_fill_parent = 2131689483;

        /** @StringRes */
        public static final int mi_frame_rate = 2131689910;

        /** @StringRes */
        public static final int mi_player = 2131689915;

        /** @StringRes */
        public static final int mi__selected_subtitle_track = 2131689905;

        /** @StringRes */
        public static final int TrackType_unknown = 2131689479;

        /** @StringRes */
        public static final int seek_cost = 2131690187;

        /** @StringRes */
        public static final int v_cache = 2131690305;

        /** @StringRes */
        public static final int VideoView_ar_match_parent = 2131689486;

        /** @StringRes */
        public static final int mi_channels = 2131689908;

        /** @StringRes */
        public static final int VideoView_player_IjkExoMediaPlayer = 2131689491;

        /** @StringRes */
        public static final int mi_length = 2131689912;

        /** @StringRes */
        public static final int bit_rate = 2131689773;

        /** @StringRes */
        public static final int TrackType_video = 2131689480;

        /** @StringRes */
        public static final int VideoView_error_text_invalid_progressive_playback = 2131689488;

        /** @StringRes */
        public static final int app_name = 2131689608;

        /** @StringRes */
        public static final int mi_profile_level = 2131689916;

        /** @StringRes */
        public static final int mi_language = 2131689911;

        /** @StringRes */
        public static final int mi__selected_audio_track = 2131689904;

        /** @StringRes */
        public static final int TrackType_subtitle = 2131689477;

        /** @StringRes */
        public static final int mi_media = 2131689913;

        /** @StringRes */
        public static final int mi__selected_video_track = 2131689906;

        /** @StringRes */
        public static final int mi_stream_fmt1 = 2131689919;

        /** @StringRes */
        public static final int VideoView_ar_4_3_fit_parent = 2131689482;

        /** @StringRes */
        public static final int VideoView_render_surface_view = 2131689495;

        /** @StringRes */
        public static final int VideoView_error_text_unknown = 2131689489;

        /** @StringRes */
        public static final int mi_type = 2131689920;

        /** @StringRes */
        public static final int VideoView_render_texture_view = 2131689496;

        /** @StringRes */
        public static final int VideoView_player_AndroidMediaPlayer = 2131689490;

    }

}
