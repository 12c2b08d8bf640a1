package app.data.model2;

import java.io.Serializable;
import java.util.List;

/**
 * Chat topic suggestions: tabs, each with a title and its topic lines.
 */
public class Topics {
    private List<TopicItem> list;

    public List<TopicItem> getList() {
        return list;
    }

    public static class TopicData implements Serializable {
        private String title;
        private List<String> list;

        public String getTitle() {
            return title;
        }

        public List<String> getList() {
            return list;
        }
    }

    public static class TopicItem extends TopicData {
    }
}
