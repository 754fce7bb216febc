/*
 * Plain record of one jump's opcode, position, offset and target.
 */
package classfile;

public final class JumpFixup {
    public int offset;
    public int position;
    public short opcode;
    public int target;
}
