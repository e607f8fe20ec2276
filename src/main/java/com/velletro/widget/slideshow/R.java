package com.velletro.widget.slideshow;

public final class R {
    private R() {

    }

    public static final class attr {

        public static final int enableAutoAdvance = 2130968768;

        public static final int loop = 2130968933;

        public static final int playlist = 2130968962;

        public static final int selector = 2130968987;

        public static final int slideDuration = 2130968996;

        public static final int transition = 2130969113;

        public static final int transitionDuration = 2130969114;

        private attr() {
        }
    }

    public static final class id {
        public static final int fade = 2131296357;
        public static final int flipHorizontal = 2131296363;
        public static final int flipVertical = 2131296364;
        public static final int progress_indicator = 2131296446;
        public static final int none = 2131296429;
        public static final int random = 2131296448;
        public static final int sequential = 2131296489;
        public static final int slideAndZoom = 2131296496;
        public static final int zoom = 2131296570;

        private id() {
        }
    }

    public static final class styleable {
        /**
         * The style attributes definition for the slide show view
         */
        public static final int[] SlideShowView = {R.attr.enableAutoAdvance, R.attr.loop, R.attr.playlist,
                R.attr.selector, R.attr.slideDuration, R.attr.transition, R.attr.transitionDuration};

        public static final int SlideShowView_enableAutoAdvance = 0;

        public static final int SlideShowView_loop = 1;

        public static final int SlideShowView_playlist = 2;

        public static final int SlideShowView_selector = 3;

        public static final int SlideShowView_slideDuration = 4;

        public static final int SlideShowView_transition = 5;

        public static final int SlideShowView_transitionDuration = 6;

        private styleable() {
        }
    }
}
