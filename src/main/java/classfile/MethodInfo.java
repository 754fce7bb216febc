/*
 * Holds one method's name, descriptor, access flags, bytecode, and stack and local-variable
 * limits.
 */
package classfile;

public final class MethodInfo {
    public short accessFlags;
    public byte[] code;
    public String descriptor;
    public short maxLocals;
    public short maxStack;
    public String name;
}
