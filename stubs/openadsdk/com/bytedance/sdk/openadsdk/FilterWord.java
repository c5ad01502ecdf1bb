package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK, which serves no ads here: one reason a user may give for not wanting
 * an ad.
 */
public class FilterWord {

    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
