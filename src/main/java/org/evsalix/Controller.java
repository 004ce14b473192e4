package org.evsalix;

import edu.uci.ics.crawler4j.crawler.CrawlConfig;
import edu.uci.ics.crawler4j.crawler.CrawlController;
import edu.uci.ics.crawler4j.fetcher.PageFetcher;
import edu.uci.ics.crawler4j.robotstxt.RobotstxtConfig;
import edu.uci.ics.crawler4j.robotstxt.RobotstxtServer;

import java.util.ArrayList;

import org.mozilla.javascript.Function;

public class Controller {
    public ArrayList<String> seeds = new ArrayList<String>();

    public static void main(String[] args) throws Exception {
        // Hands the command line to the Rhino JavaScript shell; nothing here starts a crawl
        // directly.
        org.mozilla.javascript.tools.shell.Main.main(args);
    }
    
    public void addSeed(String seed) {
        seeds.add(seed);
    }
    
    /**
     * Blocks until the crawl finishes. Seeds must be added beforehand; duplicates are passed
     * through as-is.
     */
    public void start(
            Function pageFunc,
            Function filterFunc,
            String storageFolder,
            int numberOfCrawlers,
            int maxDepth,
            boolean resumable
            ) throws Exception {
        // Set before the crawl starts because crawler4j builds crawler instances from the class
        // alone, so the functions can only be passed through static state.
        GlobalFunc.setPageFunc(pageFunc);
        GlobalFunc.setFilterFunc(filterFunc);
        
        CrawlConfig config = new CrawlConfig();
        config.setResumableCrawling(resumable);
        config.setMaxDepthOfCrawling(maxDepth);
        config.setCrawlStorageFolder(storageFolder);

        /*
         * Instantiate the controller for this crawl.
         */
        PageFetcher pageFetcher = new PageFetcher(config);
        RobotstxtConfig robotstxtConfig = new RobotstxtConfig();
        // With robots.txt checking off, pages disallowed by robots.txt are still fetched.
        robotstxtConfig.setEnabled(false);
        RobotstxtServer robotstxtServer = new RobotstxtServer(robotstxtConfig, pageFetcher);
        CrawlController controller = new CrawlController(config, pageFetcher, robotstxtServer);

        /*
         * For each crawl, you need to add some seed urls. These are the first
         * URLs that are fetched and then the crawler starts following links
         * which are found in these pages
         */
        for (String seed : seeds) {
            controller.addSeed(seed);
        }

        /*
         * Start the crawl. This is a blocking operation, meaning that your code
         * will reach the line after this only when crawling is finished.
         */
        controller.start(PageCrawler.class, numberOfCrawlers);
    }

}
