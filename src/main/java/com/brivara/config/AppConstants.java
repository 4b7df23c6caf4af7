package com.brivara.config;

/**
 * Global constants.
 */
public class AppConstants {
    /**
     * Milliseconds, so 5000 is five seconds. It is not final, so any class can change it.
     */
    public static int timeoutMs = 5000;
    
    // Empty string constant
    public static String emptyText = "";
    
    // UI Labels
    public static String selectCategoryLabel = "Select Category";
    public static String selectCategoryTitle = "Select Category";
}
