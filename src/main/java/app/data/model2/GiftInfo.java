/*
 * Serializable gift entry whose getters and setters are all generated by Lombok.
 */
package app.data.model2;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GiftInfo implements Serializable {
    private int gift_id;
    private String name;
    private int total;
    private String desc;
    /**
     * AccessLevel.NONE stops Lombok from generating setUrl_file, so only the getter exists.
     */
    @Setter(AccessLevel.NONE)
    private String url_file;
    private String url;
    private int price;
    private int types;
    private String transactionId;

}
