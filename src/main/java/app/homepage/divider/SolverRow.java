/*
 * Holds one row of a linear system: an optional basic variable, a constant and weighted terms kept
 * in an ArrayLinkedRow that registers this row with each variable it holds. Rows are filled by the
 * create helpers, solved for a chosen variable with setVariable, and simplified by folding in
 * solved variables or other rows, which flags the owning system when a row loses all its terms.
 */
package app.homepage.divider;

import java.util.ArrayList;

import s2.b_2;

import app.homepage.divider.c_2;
import app.homepage.divider.g_2;

import textutil.Bundles;

public class SolverRow {

    public final ArrayLinkedRow terms;
    public g_2 variable = null;
    public float constant = 0.0f;
    public final ArrayList rows = new ArrayList();
    public boolean isEmpty = false;

    public SolverRow(b_2 variableStore) {
        this.terms = new ArrayLinkedRow(this, variableStore);
    }

    /**
     * Adds two variables from linearSystem.j(strength) with weights +1 and -1; if both calls
     * return the same variable, setTerm leaves it at -1.
     */
    public final void addSingleError(c_2 linearSystem, int strength) {
        this.terms.setTerm(linearSystem.j(strength), 1.0f);
        this.terms.setTerm(linearSystem.j(strength), -1.0f);
    }

    /**
     * The constant becomes the absolute margin and a negative margin flips every sign: margin 5
     * gives -first +second +third with constant 5, margin -5 gives +first -second -third with
     * constant 5. A zero margin leaves the constant as it was.
     */
    public final void createRowGreaterThan(g_2 first, g_2 second, g_2 third, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        if (!negative) {
            this.terms.setTerm(first, -1.0f);
            this.terms.setTerm(second, 1.0f);
            this.terms.setTerm(third, 1.0f);
        } else {
            this.terms.setTerm(first, 1.0f);
            this.terms.setTerm(second, -1.0f);
            this.terms.setTerm(third, -1.0f);
        }
    }

    /**
     * Same pattern as createRowGreaterThan with third's sign reversed: margin 5 gives -first
     * +second -third.
     */
    public final void createRowLowerThan(g_2 first, g_2 second, g_2 third, int margin) {
        boolean negative = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                negative = true;
            }
            this.constant = margin;
        }
        if (!negative) {
            this.terms.setTerm(first, -1.0f);
            this.terms.setTerm(second, 1.0f);
            this.terms.setTerm(third, -1.0f);
        } else {
            this.terms.setTerm(first, 1.0f);
            this.terms.setTerm(second, -1.0f);
            this.terms.setTerm(third, 1.0f);
        }
    }

    public g_2 pickPivot(boolean[] excluded) {
        return getPivotCandidate(excluded, null);
    }

    public boolean isEmptyRow() {
        return this.variable == null && this.constant == 0.0f && this.terms.getSize() == 0;
    }

    /**
     * Returns the variable of type 3 or 4 with the most negative weight, skipping excluded ids and
     * skipped; a tie keeps the earlier one, and null means no candidate.
     */
    public final g_2 getPivotCandidate(boolean[] excluded, g_2 skipped) {
        g_2 candidate = null;
        float lowestWeight = 0.0f;
        for (int position = 0; position < this.terms.getSize(); position++) {
            float weightAt = this.terms.getWeightAt(position);
            if (weightAt < 0.0f) {
                g_2 current = this.terms.getVariable(position);
                if ((excluded == null || !excluded[current.b]) && current != skipped) {
                    int type = current.p;
                    if ((type == 3 || type == 4) && weightAt < lowestWeight) {
                        candidate = current;
                        lowestWeight = weightAt;
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Solves the row for newVariable: a previous basic variable goes back in as a -1 term with its
     * c reset to -1, then the constant and every weight are divided by minus newVariable's removed
     * weight. Example: constant 4 with terms 2x and 3y, solved for x, divides by -2 and gives
     * constant -2 and y at -1.5; a removed weight of -1 skips the division.
     */
    public final void setVariable(g_2 newVariable) {
        g_2 previous = this.variable;
        if (previous != null) {
            this.terms.setTerm(previous, -1.0f);
            this.variable.c = -1;
            this.variable = null;
        }
        float weight = this.terms.removeVariable(newVariable, true) * (-1.0f);
        this.variable = newVariable;
        if (weight == 1.0f) {
            return;
        }
        this.constant /= weight;
        ArrayLinkedRow arrayLinkedRow = this.terms;
        int current = arrayLinkedRow.head;
        int count = 0;
        while (current != -1 && count < arrayLinkedRow.size) {
            float[] weights = arrayLinkedRow.weights;
            weights[current] = weights[current] / weight;
            current = arrayLinkedRow.nextLinks[current];
            count++;
        }
    }

    /**
     * Folds a solved variable, one with f set, into the constant as its value e times its weight:
     * weight 3 and e 2 add 6. Emptying the terms marks this row and sets the system's b flag.
     */
    public final void updateFromSystem(c_2 linearSystem, g_2 solved, boolean removeFromRow) {
        if (solved == null || !solved.f) {
            return;
        }
        float weight = this.terms.getWeight(solved);
        this.constant += solved.e * weight;
        this.terms.removeVariable(solved, removeFromRow);
        if (removeFromRow) {
            solved.b(this);
        }
        if (this.terms.getSize() == 0) {
            this.isEmpty = true;
            linearSystem.b = true;
        }
    }

    /**
     * Replaces solverRow's variable with that row's terms and constant scaled by its weight here;
     * addTerm merges shared variables and drops those that cancel. Example: weight 2 against x = 1
     * + 3y adds 6y and 2 to the constant. solverRow must have a variable, since getWeight
     * dereferences it.
     */
    public void substituteRow(c_2 linearSystem, SolverRow solverRow, boolean removeFromRow) {
        float weight = this.terms.getWeight(solverRow.variable);
        this.terms.removeVariable(solverRow.variable, removeFromRow);
        ArrayLinkedRow arrayLinkedRow = solverRow.terms;
        int size = arrayLinkedRow.getSize();
        for (int position = 0; position < size; position++) {
            g_2 current = arrayLinkedRow.getVariable(position);
            this.terms.addTerm(current, arrayLinkedRow.getWeight(current) * weight, removeFromRow);
        }
        this.constant += solverRow.constant * weight;
        if (removeFromRow) {
            solverRow.variable.b(this);
        }
        // Unlike updateFromSystem, emptiness is flagged only for a row that has its own basic
        // variable.
        if (this.variable == null || this.terms.getSize() != 0) {
            return;
        }
        this.isEmpty = true;
        linearSystem.b = true;
    }

    /**
     * A first negative term gets a "- " prefix, later terms " + " or " - ", and a weight of 1
     * omits the number; when nothing is written, the text ends in 0.0.
     */
    @Override
    public String toString() {
        String text = Bundles.concat(this.variable == null ? "0" : "" + this.variable, " = ");
        int started = this.constant != 0.0f ? 1 : 0;
        if (started != 0) {
            text = StringConcat.toBuilder(text).append(this.constant).toString();
        }
        for (int position = 0; position < this.terms.getSize(); position++) {
            g_2 current = this.terms.getVariable(position);
            if (current != null) {
                float weightAt = this.terms.getWeightAt(position);
                if (weightAt != 0.0f) {
                    String variableText = current.toString();
                    if (started == 0) {
                        if (weightAt < 0.0f) {
                            text = Bundles.concat(text, "- ");
                            weightAt *= -1.0f;
                        }
                    } else if (weightAt > 0.0f) {
                        text = Bundles.concat(text, " + ");
                    } else {
                        text = Bundles.concat(text, " - ");
                        weightAt *= -1.0f;
                    }
                    if (weightAt == 1.0f) {
                        text = Bundles.concat(text, variableText);
                    } else {
                        text = text + weightAt + " " + variableText;
                    }
                    started = 1;
                }
            }
        }
        return started == 0 ? Bundles.concat(text, "0.0") : text;
    }
}
