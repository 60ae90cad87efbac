package com.velrorio.j.sdk.mo;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int moren_health_game_square   = 0x7f06005d;

        private drawable() {}
    }

    public static final class id {
        public static final int morenProgressBar = 0x7f070072;
        public static final int morenProgressText = 0x7f070073;
        public static final int morenSkipBtn = 0x7f070074;
        public static final int morenSplashContainer = 0x7f070075;


        private id() {}
    }


    public static final class layout {
        public static final int moren_activity_splash = 0x7f09001d;
        public static final int moren_loading_view    = 0x7f09001e;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0b001d;

        private string() {}
    }


    public static final class xml {
        public static final int moren_network_security_config = 0x7f0e0003;

        private xml() {}
    }
}
