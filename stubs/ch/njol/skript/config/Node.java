// Stand-in for Skript's Node.
package ch.njol.skript.config;

public class Node {
    String text;
    int line;

    public Node(String text, int line) {
        this.text = text;
        this.line = line;
    }

    public int getLine() {
        return line;
    }

    public String save() {
        return text;
    }

    public String getKey() {
        return text.trim();
    }
}
