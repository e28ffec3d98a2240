/*
 * Keeps a set of distinct long values in a singly linked list in the order they were added, with a
 * cursor for walking through them. A head node holds no value of its own: its value field is the
 * element count, kept by add and remove. tail allows appending without a walk, and currNode is the
 * cursor that reset, hasMoreElements and nextElement move. add and haveValue each scan the whole
 * list, so adding is linear in the number of elements.
 */
package com.lansalio.esuite;

/**
 * It also tack the current used one, it can make iteration.
 * 
 */

public class IDContainer {

    /**
     * One list cell holding a value and a link to the following cell, or null at the end.
     */
    private class Node {
        private Node refNextNode;
        private long value;

        public long getValue() {
            return value;
        }

        public void setValue(long newValue) {
            value = newValue;
        }

        public Node getNextNode() {
            return refNextNode;
        }

        public void setNextNode(Node newValue) {
            refNextNode = newValue;
        }

        public Node(long iniValue) {
            value = iniValue;
            refNextNode = null;
        }
    }

    private Node currNode = null;
    private Node head = null;
    private Node tail = null;

    /**
     * IDContainer constructor
     */
    public IDContainer() {
        // the head node represents the num of elements in this listr.
        head = new Node(0);
        // The cursor starts on head, so the first nextElement returns the first real value.
        currNode = head;
        tail = head;
    }

    public String toString() {
        // Values are appended with no separator: 12 then 3 gives "123" after the default object
        // text.
        String str = super.toString() + "\n";
        Node tmp = head;
        tmp = tmp.getNextNode();
        while (tmp != null) {
            str = str + tmp.getValue();
            tmp = tmp.getNextNode();
        }
        return str;
    }

    public boolean add(long value) {
        // A duplicate is rejected with false, leaving the list and count unchanged.
        if (haveValue(value))
            return false;
        Node newNode = new Node(value);
        tail.setNextNode(newNode);
        tail = newNode;
        // The head's value is the count, so adding 5 then 7 leaves it at 2.
        head.setValue(head.getValue() + 1);
        return true;
    }

    public long getNum() {
        return head.getValue();
    }

    public boolean hasMoreElements() {
        if (currNode.getNextNode() != null)
            return true;
        return false;
    }

    public boolean haveValue(long value) {
        Node tmp = head;
        tmp = tmp.getNextNode();
        while (tmp != null) {
            if (value == tmp.getValue())
                return true;
            tmp = tmp.getNextNode();
        }
        return false;
    }

    /**
     * Callers must check hasMoreElements first: at the end the next node is null and getValue on
     * it throws NullPointerException.
     */
    public long nextElement() {
        currNode = currNode.getNextNode();
        return (currNode.getValue());
    }

    public boolean remove(long value) {
        Node preNode = head;
        // preNode trails one node behind nextNode so the match can be unlinked by relinking
        // preNode.
        Node nextNode = head;
        nextNode = preNode.getNextNode();
        while (nextNode != null) {
            if (value == nextNode.getValue()) {
                preNode.setNextNode(nextNode.getNextNode());
                head.setValue(head.getValue() - 1);
                // keep the tail on the list when its last node goes
                if (tail == nextNode) {
                    tail = preNode;
                }
                // If the cursor sat on the removed node, it moves to the first remaining node.
                if (currNode == nextNode) {
                    currNode = head.getNextNode();
                }
                return true;
            }
            preNode = nextNode;
            nextNode = preNode.getNextNode();
        }

        return false;
    }

    /**
     * Puts the cursor back on head, so iteration starts again from the first value.
     */
    public void reset() {
        currNode = head;
    }

}
