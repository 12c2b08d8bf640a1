/*
 * A mutable holder of four int counters (chat, match and video card counts plus diamonds), with a
 * getter and setter for each. Unlike CardSummary it carries diamonds, can be written, and computes
 * nothing.
 */
package app.data.model2;

public class CardBalance {

    private int chat_card;
    private int diamond;
    private int match_card;
    private int video_card;

    public int getChat_card() {
        return chat_card;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getMatch_card() {
        return match_card;
    }

    public int getVideo_card() {
        return video_card;
    }

    public void setChat_card(int chat_card) {
        this.chat_card = chat_card;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setMatch_card(int match_card) {
        this.match_card = match_card;
    }

    public void setVideo_card(int video_card) {
        this.video_card = video_card;
    }
}
