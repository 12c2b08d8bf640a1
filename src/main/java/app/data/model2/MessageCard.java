/*
 * Display data for a message card: three titles, a description, image, icon and link URLs, a time
 * and a remark, all defaulting to empty strings. The int type selects the template through
 * sMessageTypeArray, where 0 is template1 and 1 is template2. getMessageTemplate and
 * setMessageTemplate convert between the int and the enum.
 */
package app.data.model2;

public class MessageCard {
    public enum MessageTemplate{
        template1,
        template2
    }
    private String title1 = "";
    private String title2 = "";
    private String title3 = "";
    private String des = "";
    private String url_img = "";
    private String url_icon = "";
    private String url = "";
    private String time = "";
    private int type;

    /**
     * Array order must match the numbers setMessageTemplate writes, so a new template needs both
     * an entry appended here and its own case there.
     */
    private static final MessageTemplate[] sMessageTypeArray = {MessageTemplate.template1,MessageTemplate.template2};
    private String remark = "";

    public String getDes() {
        return des;
    }

    public MessageTemplate getMessageTemplate() {
        // Any type outside 0..1 throws ArrayIndexOutOfBoundsException, which is caught, so a type
        // of 5 or -1 yields template1.
        try {
            return sMessageTypeArray[type];
        }catch (Exception e){}
        return MessageTemplate.template1;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_icon() {
        return url_icon;
    }

    public String getUrl_img() {
        return url_img;
    }

    public void setMessageTemplate(MessageTemplate template) {
        // A null template throws NullPointerException at the switch; the default branch leaves
        // type unchanged.
        switch (template){
            case template2:
                this.type=1;
                break;
            case template1:
                this.type=0;
                break;
            default:
                break;
        }
    }
}
