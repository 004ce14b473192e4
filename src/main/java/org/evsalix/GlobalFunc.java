/*
 * Holds two Rhino functions in process-wide static fields, which Controller.start sets before
 * launching the crawl, so a later start replaces both.
 */
package org.evsalix;

import org.mozilla.javascript.Function;

public class GlobalFunc {

    public static Function pageFunc;
    public static Function filterFunc;

    public static void setPageFunc(Function f) {
        pageFunc = f;
    }
    
    public static void setFilterFunc(Function f) {
        filterFunc = f;
    }
}
