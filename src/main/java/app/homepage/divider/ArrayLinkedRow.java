/*
 * Stores one SolverRow's terms, keyed by each variable's integer id b. addTerm adds to a weight
 * and drops terms that cancel, setTerm overwrites a weight, and removeVariable unlinks a term;
 * each insert or removal also adjusts the variable's o count and registers or unregisters the
 * owning row through variable.a or variable.b. Readers walk the links from head, bounded by size,
 * and map ids back to variables through the store's d array.
 */
package app.homepage.divider;

import java.util.Arrays;

import s2.b_2;

import app.homepage.divider.g_2;

import textutil.Bundles;

// Sparse row of (variable, weight) pairs: a linked list ordered by variable id, stored in parallel arrays.
public final class ArrayLinkedRow {

    public final SolverRow row;

    /**
     * Its d field is read as an array of variables indexed by id.
     */
    public final b_2 variableStore;
    public float[] weights = new float[8];
    public int size = 0;
    public int capacity = 8;
    public int[] variables = new int[8];
    /**
     * Successor slot of each slot; -1 ends the list.
     */
    public int[] nextLinks = new int[8];
    public int head = -1;
    /**
     * Last slot handed out by sequential filling; once full is set, it instead points at the slot
     * most recently freed by a removal.
     */
    public int tail = -1;
    public boolean full = false;

    public ArrayLinkedRow(SolverRow solverRow, b_2 variableStore) {
        this.row = solverRow;
        this.variableStore = variableStore;
    }

    /**
     * Adds value to the variable's weight, or inserts the variable when it is absent. Insertion
     * goes after the last visited node with a smaller id, so an ascending list stays ascending.
     */
    public final void addTerm(g_2 variable, float value, boolean removeFromRow) {
        // Magnitudes under 0.001 count as zero and are ignored.
        if (value > -0.001f && value < 0.001f) {
            return;
        }
        int current = this.head;
        SolverRow solverRow = this.row;
        // An empty list always restarts at slot 0.
        if (current == -1) {
            this.head = 0;
            this.weights[0] = value;
            this.variables[0] = variable.b;
            this.nextLinks[0] = -1;
            variable.o++;
            variable.a(solverRow);
            this.size++;
            if (!this.full) {
                int newTail = this.tail + 1;
                this.tail = newTail;
                int[] variableIds = this.variables;
                if (newTail >= variableIds.length) {
                    this.full = true;
                    this.tail = variableIds.length - 1;
                }
            }
            return;
        }
        int count = 0;
        int previous = -1;
        while (current != -1 && count < this.size) {
            int id = this.variables[current];
            int targetId = variable.b;
            if (id == targetId) {
                float[] weightArray = this.weights;
                float sum = weightArray[current] + value;
                // Sums within 0.001 of zero snap to zero: a weight of 0.5 plus -0.4995 leaves
                // 0.0005, which becomes 0 and removes the term.
                if (sum > -0.001f && sum < 0.001f) {
                    sum = 0.0f;
                }
                weightArray[current] = sum;
                if (sum == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextLinks[current];
                    } else {
                        int[] links = this.nextLinks;
                        links[previous] = links[current];
                    }
                    if (removeFromRow) {
                        variable.b(solverRow);
                    }
                    // With the arrays full, the unlinked slot becomes the next insertion
                    // candidate.
                    if (this.full) {
                        this.tail = current;
                    }
                    variable.o--;
                    this.size--;
                }
                return;
            }
            // previous advances only on smaller ids, so in an ascending list it ends at the
            // predecessor used for unlinking or inserting.
            if (id < targetId) {
                previous = current;
            }
            current = this.nextLinks[current];
            count++;
        }
        // Picks a free slot: the one after tail while filling, tail itself when full and its id is
        // -1, otherwise one past the end.
        int slot = this.tail;
        if (this.full) {
            if (this.variables[slot] != -1) {
                slot = this.variables.length;
            }
        } else {
            slot++;
        }
        // Before growing, reuses the first slot marked -1 if the row holds fewer terms than the
        // arrays have slots.
        if (slot >= this.variables.length && this.size < this.variables.length) {
            for (int index = 0; index < this.variables.length; index++) {
                if (this.variables[index] == -1) {
                    slot = index;
                    break;
                }
            }
        }
        // Doubles all three arrays. Example: with 8 slots full, slot becomes 8, capacity 16 and
        // tail 7; after the insert tail is 8.
        if (slot >= this.variables.length) {
            slot = this.variables.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextLinks = Arrays.copyOf(this.nextLinks, this.capacity);
        }
        this.variables[slot] = variable.b;
        this.weights[slot] = value;
        // A previous of -1 means no smaller id was seen, so the new node becomes the head.
        if (previous != -1) {
            int[] links = this.nextLinks;
            links[slot] = links[previous];
            links[previous] = slot;
        } else {
            this.nextLinks[slot] = this.head;
            this.head = slot;
        }
        // Same bookkeeping as the empty-list path: count up o and register the row with the
        // variable.
        variable.o++;
        variable.a(solverRow);
        this.size++;
        if (!this.full) {
            this.tail++;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    /**
     * Unregisters this row from every listed variable, then resets only the indices; array
     * contents and capacity stay, and later inserts overwrite the old slots.
     */
    public final void clear() {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            g_2 variable = ((g_2[]) this.variableStore.d)[this.variables[current]];
            if (variable != null) {
                variable.b(this.row);
            }
            current = this.nextLinks[current];
            count++;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Weight of the variable, or 0 when it is not in the row.
     */
    public final float getWeight(g_2 variable) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.b) {
                return this.weights[current];
            }
            current = this.nextLinks[current];
            count++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Walks from head to the position-th node on each call, so a loop over every position takes
     * steps that grow with the square of the size; returns null past the end.
     */
    public final g_2 getVariable(int position) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == position) {
                return ((g_2[]) this.variableStore.d)[this.variables[current]];
            }
            current = this.nextLinks[current];
            count++;
        }
        return null;
    }

    /**
     * Same walk as getVariable; returns 0 past the end.
     */
    public final float getWeightAt(int position) {
        int current = this.head;
        int count = 0;
        while (current != -1 && count < this.size) {
            if (count == position) {
                return this.weights[current];
            }
            current = this.nextLinks[current];
            count++;
        }
        return 0.0f;
    }

    /**
     * Like addTerm but replaces the weight, with no snapping of tiny values; exactly 0 removes the
     * variable and unregisters the row.
     */
    public final void setTerm(g_2 variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }
        int current = this.head;
        SolverRow solverRow = this.row;
        if (current == -1) {
            this.head = 0;
            this.weights[0] = value;
            this.variables[0] = variable.b;
            this.nextLinks[0] = -1;
            variable.o++;
            variable.a(solverRow);
            this.size++;
            if (!this.full) {
                int newTail = this.tail + 1;
                this.tail = newTail;
                int[] variableIds = this.variables;
                if (newTail >= variableIds.length) {
                    this.full = true;
                    this.tail = variableIds.length - 1;
                }
            }
            return;
        }
        int count = 0;
        int previous = -1;
        while (current != -1 && count < this.size) {
            int id = this.variables[current];
            int targetId = variable.b;
            if (id == targetId) {
                this.weights[current] = value;
                return;
            }
            if (id < targetId) {
                previous = current;
            }
            current = this.nextLinks[current];
            count++;
        }
        int slot = this.tail;
        if (this.full) {
            if (this.variables[slot] != -1) {
                slot = this.variables.length;
            }
        } else {
            slot++;
        }
        if (slot >= this.variables.length && this.size < this.variables.length) {
            for (int index = 0; index < this.variables.length; index++) {
                if (this.variables[index] == -1) {
                    slot = index;
                    break;
                }
            }
        }
        if (slot >= this.variables.length) {
            slot = this.variables.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = slot - 1;
            this.weights = Arrays.copyOf(this.weights, this.capacity);
            this.variables = Arrays.copyOf(this.variables, this.capacity);
            this.nextLinks = Arrays.copyOf(this.nextLinks, this.capacity);
        }
        this.variables[slot] = variable.b;
        this.weights[slot] = value;
        if (previous != -1) {
            int[] links = this.nextLinks;
            links[slot] = links[previous];
            links[previous] = slot;
        } else {
            this.nextLinks[slot] = this.head;
            this.head = slot;
        }
        variable.o++;
        variable.a(solverRow);
        // Besides the tail check, a size reaching the array length also sets full here.
        int newSize = ++this.size;
        if (!this.full) {
            this.tail++;
        }
        if (newSize >= this.variables.length) {
            this.full = true;
        }
        if (this.tail >= this.variables.length) {
            this.full = true;
            this.tail = this.variables.length - 1;
        }
    }

    /**
     * Unlinks the variable, marks its slot -1 for reuse and returns its weight, which stays in the
     * array; returns 0 when the variable is absent.
     */
    public final float removeVariable(g_2 variable, boolean removeFromRow) {
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int count = 0;
        int previous = -1;
        while (current != -1 && count < this.size) {
            if (this.variables[current] == variable.b) {
                if (current == this.head) {
                    this.head = this.nextLinks[current];
                } else {
                    int[] links = this.nextLinks;
                    links[previous] = links[current];
                }
                if (removeFromRow) {
                    variable.b(this.row);
                }
                variable.o--;
                this.size--;
                this.variables[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                return this.weights[current];
            }
            int next = this.nextLinks[current];
            count++;
            previous = current;
            current = next;
        }
        return 0.0f;
    }

    /**
     * Builds one " -> weight : variable" piece per term, in link order.
     */
    @Override
    public final String toString() {
        int current = this.head;
        String text = "";
        int count = 0;
        while (current != -1 && count < this.size) {
            text = StringConcat.toBuilder(StringConcat.toBuilder(Bundles.concat(text, " -> ")).append(this.weights[current]).append(" : ").toString())
                    .append(((g_2[]) this.variableStore.d)[this.variables[current]])
                    .toString();
            current = this.nextLinks[current];
            count++;
        }
        return text;
    }
}
