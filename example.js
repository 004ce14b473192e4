var seed = arguments[0];
var controller = new org.evsalix.Controller();
controller.addSeed(seed);
controller.start(
    function (page) { print("visited " + page.getWebURL().getURL()); },
    function (url) { return url.indexOf(seed) == 0; },
    "target/crawl", 1, 2, false);
