/*
 * Key built from a member's name, type and owner; two keys are equal only when all three strings
 * match. hashCode uses the same three fields, so the key works in hash maps.
 */
package classfile;

public final class MemberKey {
    public int cachedHash = -1;
    public final String name;
    public final String owner;
    public final String type;

    public MemberKey(String name, String type, String owner) {
        this.name = name;
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MemberKey)) {
            return false;
        }
        MemberKey other = (MemberKey) obj;
        return this.name.equals(other.name) && this.type.equals(other.type) && this.owner.equals(other.owner);
    }

    @Override
    public final int hashCode() {
        // The hash is computed on first use and cached, with -1 meaning not yet computed. The
        // fields are final, so the cached value cannot go stale.
        if (this.cachedHash == -1) {
            this.cachedHash = this.name.hashCode() ^ this.type.hashCode() ^ this.owner.hashCode();
        }
        return this.cachedHash;
    }
}
