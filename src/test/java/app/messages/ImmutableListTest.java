/*
 * Checks that ImmutableList.of keeps every argument when given 13 or 17 elements, and that
 * ListBuilder's add3 and then addAll2 with an ArrayList append in call order, so build returns a,
 * b, c.
 */
package app.messages;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ImmutableListTest {
    @Test
    public void varargsFactoryKeepsEveryExtraElement() {
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12),
                ImmutableList.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12));
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16),
                ImmutableList.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16));
    }

    @Test
    public void builderAppendsAnOrdinaryCollection() {
        ListBuilder<String> builder = new ListBuilder<>();
        builder.add3("a");
        builder.addAll2(new ArrayList<>(Arrays.asList("b", "c")));

        assertEquals(Arrays.asList("a", "b", "c"), builder.build());
    }
}
