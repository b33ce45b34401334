/*
 * Holds two values together. equals and hashCode compare both elements and accept null, so equal
 * pairs behave alike as map keys or set members.
 */
package app.channel;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(A a, B b) {
        first = a;
        second = b;
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<A, B>(a, b);
    }

    public A getFirst() {
        return first;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class rather than instanceof; a subclass cannot exist because the
        // class is final.
        if (Pair2.class != obj.getClass())
            return false;
        // Unchecked cast: type arguments are not checked at runtime, and only the element values
        // are compared.
        Pair2<A, B> other = (Pair2<A, B>) obj;
        if (first == null) {
            if (other.first != null)
                return false;
        } else if (!first.equals(other.first))
            return false;
        if (second == null) {
            if (other.second != null)
                return false;
        } else if (!second.equals(other.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 31-multiplier hash; e.g. a first hash of 2 and a null second give (31*1+2)*31+0 = 1023.
        result = prime * result
                + ((first == null) ? 0 : first.hashCode());
        result = prime * result
                + ((second == null) ? 0 : second.hashCode());
        return result;
    }
}
