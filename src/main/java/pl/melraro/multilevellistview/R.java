package pl.melraro.multilevellistview;

public final class R {
    public static final class attr {
        public static final int alwaysExtended = 2130772256;
        public static final int list = 2130772257;
        public static final int nestType = 2130772255;
    }

    public static final class id {
        public static final int multiple = 2131558509;
        public static final int single = 2131558510;
    }

    public static final class string {
        public static final int app_name = 2131165281;
    }

    public static final class styleable {
        public static final int MultiLevelListView_alwaysExtended = 1;
        public static final int MultiLevelListView_list = 2;
        public static final int MultiLevelListView_nestType = 0;
        public static final int[] MultiLevelListView = {R.attr.nestType, R.attr.alwaysExtended, R.attr.list};
    }
}
