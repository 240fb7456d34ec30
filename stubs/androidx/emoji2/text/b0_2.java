// Stand-in for the emoji2 library's emoji span: the metadata it draws.
package androidx.emoji2.text;

public final class b0_2 {
    public final a0_2 metadata;

    public b0_2(a0_2 metadata) {
        this.metadata = metadata;
    }
}
