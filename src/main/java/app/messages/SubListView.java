package app.messages;

public final class SubListView extends ReadOnlyList {
    public final transient int offset;
    public final transient int length;
    public final ReadOnlyList backing;

    public SubListView(ReadOnlyList backing, int i, int i2) {
        this.backing = backing;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int arrayStart() {
        return this.backing.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.backing.backingArray();
    }

    @Override
    public final int arrayEnd() {
        return this.backing.arrayStart() + this.offset + this.length;
    }

    @Override
    public final ReadOnlyList subList(int i, int i2) {
        Checks.checkRange(i, i2, this.length);
        ReadOnlyList backing = this.backing;
        int start = this.offset;
        return backing.subList(i + start, i2 + start);
    }

    @Override
    public final Object get(int i) {
        Checks.checkIndex(i, this.length, "index");
        return this.backing.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
