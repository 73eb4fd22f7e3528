// Stand-in for the MaterialShowcaseView config, which is not served: the delay before each step.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
