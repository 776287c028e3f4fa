package eu.alritra;

public final class R {
    public static final class styleable {
        public static final int[] TypefacedButton = {
                0x7f010042
        };
        public static final int TypefacedButton_typeface = 0;
        public static final int[] TypefacedEditText = {
                0x7f010042
        };
        public static final int TypefacedEditText_typeface = 0;
        public static final int[] TypefacedTextView = {
                0x7f010042
        };
        public static final int TypefacedTextView_typeface = 0;
    }

    public static final class string {
        public static final int action_settings = 0x7f07000e;
        public static final int app_name = 0x7f07000f;
        public static final int hello_world = 0x7f070076;
        public static final int title_activity_string_util = 0x7f0700ca;

    }

    public static final class menu {
        public static final int string_util = 0x7f0f000a;

    }

    public static final class id {
        public static final int action_settings = 0x7f0c00e7;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0200ce;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0b0011;
        public static final int activity_vertical_margin = 0x7f0b0012;
    }

    public static final class attr {
        public static final int typeface = 0x7f010042;

    }
}
