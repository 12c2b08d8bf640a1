/*
 * Read-only card counts with a derived total.
 */
package app.data.model2;

public class CardSummary {

    private int chat_card;
    private int match_card;
    private int video_card;

    public int getChat_card() {
        return chat_card;
    }

    public int getMatch_card() {
        return match_card;
    }
    /**
     * Summed on every call, so 2 chat, 1 match and 3 video give 6.
     */
    public int getTotal_card(){
        return chat_card + match_card + video_card;
    }

    public int getVideo_card() {
        return video_card;
    }
}
