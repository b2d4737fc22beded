package com.pingan.ai.face;

import app.license.StringTable;

public final class R {
    private R(){}
    public static final class string{
        private string(){ }
        public static final int app_name = 0;
        static {
            StringTable.init(string.class, 462);
        }
    }

}
