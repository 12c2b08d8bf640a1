/*
 * Holds one game result row; Lombok @Getter generates a getter for each field.
 */
package app.data.model2;

import lombok.Getter;

@Getter
public class GameRecord {


    private String game_id2;
    private String name;
    private String win_amount;
    private String gift_amount;
    private String icon;


}
