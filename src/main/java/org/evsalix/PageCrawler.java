/*
 * Bridges crawler4j callbacks to JavaScript: each candidate URL string goes to
 * GlobalFunc.filterFunc and each fetched Page goes to GlobalFunc.pageFunc. Both pass through call,
 * which enters and exits a Rhino context for every invocation.
 */
package org.evsalix;

import edu.uci.ics.crawler4j.crawler.Page;
import edu.uci.ics.crawler4j.crawler.WebCrawler;
import edu.uci.ics.crawler4j.url.WebURL;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class PageCrawler extends WebCrawler {

    /*
     * Calls a JavaScript function on this crawler thread, in the
     * function's own scope.
     */
    private static Object call(Function func, Object arg) {
        Context cx = Context.enter();
        try {
            Scriptable scope = func.getParentScope();
            return func.call(cx, scope, scope,
                    new Object[] { Context.javaToJS(arg, scope) });
        } finally {
            // Exiting in finally keeps enter and exit paired on this thread even when the script
            // throws.
            Context.exit();
        }
    }

    @Override
    public boolean shouldVisit(Page referringPage, WebURL url) {
        return Context.toBoolean(call(GlobalFunc.filterFunc, url.getURL()));
    }

    @Override
    public void visit(Page page) {
        call(GlobalFunc.pageFunc, page);
    }
}
