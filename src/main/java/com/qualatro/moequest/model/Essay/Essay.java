/*
 * Plain data holder for one saved essay; only title and time have getters, which EssayAdapter
 * reads for its rows, while id and content can only be set here.
 */
package com.qualatro.moequest.model.Essay;

/**
 * One saved article (a favourite): id, title, content and time.
 */
public class Essay {

    /**
     * Each field stays null until its setter is called.
     */
    private String essayId;
    private String essayTitle;
    private String essayContent;
    private String essayTime;

    public void setEssayId(String essayId) {
        this.essayId = essayId;
    }

    public String getEssayTitle() {
        return essayTitle;
    }

    public void setEssayTitle(String essayTitle) {
        this.essayTitle = essayTitle;
    }

    public void setEssayContent(String essayContent) {
        this.essayContent = essayContent;
    }

    public String getEssayTime() {
        return essayTime;
    }

    public void setEssayTime(String essayTime) {
        this.essayTime = essayTime;
    }
}
