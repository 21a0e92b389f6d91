/*
 * Keeps a growable array of goal nodes and acts as an Intention that takes weighted goals from
 * another intention, accumulates their nine-component strengths and hands back the best candidate.
 * insert and remove maintain the array and each node's queued flag. propagate moves strength and
 * value into this queue, and pollBest scans for the smallest strength vector. One tracker object
 * is reused as a cursor, and each method sets its node before reading through it.
 */
package unnamed;

import java.util.Arrays;

public final class GoalQueue extends Intention {
    /**
     * Live entries occupy indices 0 to size-1. The array must have nonzero length before the first
     * insert, because doubling an empty array leaves it empty.
     */
    public GoalNode[] nodes;
    public GoalNode[] sortBuffer;
    public int size;
    public GoalTracker tracker;

    public GoalQueue(Agent agent) {
        super(agent);
    }

    public final void insert(GoalNode goalNode) {
        int newSize = this.size + 1;
        GoalNode[] currentNodes = this.nodes;
        if (newSize > currentNodes.length) {
            GoalNode[] grownNodes = (GoalNode[]) Arrays.copyOf(currentNodes, currentNodes.length * 2);
            this.nodes = grownNodes;
            this.sortBuffer = (GoalNode[]) Arrays.copyOf(grownNodes, grownNodes.length * 2);
        }
        GoalNode[] queuedNodes = this.nodes;
        int last = this.size;
        queuedNodes[last] = goalNode;
        this.size = last + 1;
        int i3 = 0;
        // Sorting is skipped when the new id is not below its predecessor's. Only when it is, for
        // example ids 2, 5 then 3, is the whole live range copied to sortBuffer, sorted and copied
        // back.
        if (last > 0 && queuedNodes[last - 1].id > goalNode.id) {
            for (int i4 = 0; i4 < this.size; i4++) {
                this.sortBuffer[i4] = this.nodes[i4];
            }
            Arrays.sort(this.sortBuffer, 0, this.size, new NodeComparator(3));
            while (true) {
                GoalNode[] sortedNodes = this.nodes;
                if (i3 >= this.size) {
                    break;
                }
                sortedNodes[i3] = this.sortBuffer[i3];
                i3++;
            }
        }
        // The queued flag set here is what propagate checks to choose between accumulating into a
        // node and overwriting it.
        goalNode.queued = true;
        goalNode.attach(this);
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final void propagate(Solver solver, Intention intention, boolean flag) {
        // A source intention without a node contributes nothing. Otherwise every weighted target
        // receives its strengths, and the source node is removed from this queue at the end.
        GoalNode goalNode = intention.node;
        if (goalNode != null) {
            float[] strengths = goalNode.strengths;
            WeightedNodes weights = intention.weights;
            int count = weights.size();
            for (int i = 0; i < count; i++) {
                GoalNode target = weights.nodeAt(i);
                float weight = weights.weightAt(i);
                GoalTracker goalTracker = this.tracker;
                goalTracker.node = target;
                if (target.queued) {
                    // Accumulate into the queued node; drop it once every component is ~0
                    boolean allZero = true;
                    for (int i2 = 0; i2 < 9; i2++) {
                        float[] targetStrengths = ((GoalNode) goalTracker.node).strengths;
                        // Components closer to zero than 1e-4 are snapped to zero, so 0.5 plus
                        // -0.49995 leaves 0.0 and can empty the node.
                        float sum = targetStrengths[i2] + (strengths[i2] * weight);
                        targetStrengths[i2] = sum;
                        if (Math.abs(sum) < 1.0E-4f) {
                            ((GoalNode) goalTracker.node).strengths[i2] = 0.0f;
                        } else {
                            allZero = false;
                        }
                    }
                    if (allZero) {
                        ((GoalQueue) goalTracker.owner).remove((GoalNode) goalTracker.node);
                    }
                } else {
                    // An unqueued target has its old strengths overwritten rather than added to
                    // before insertion; 0.5 times a weight of 0.0001 gives 0.00005, which is
                    // stored as 0.
                    for (int i3 = 0; i3 < 9; i3++) {
                        float strength = strengths[i3];
                        if (strength != 0.0f) {
                            float scaled = strength * weight;
                            if (Math.abs(scaled) < 1.0E-4f) {
                                scaled = 0.0f;
                            }
                            ((GoalNode) goalTracker.node).strengths[i3] = scaled;
                        } else {
                            ((GoalNode) goalTracker.node).strengths[i3] = 0.0f;
                        }
                    }
                    insert(target);
                }
                // With a source value of 8, weights 0.5 and 0.25 add 6 to this queue's value.
                this.value += intention.value * weight;
            }
            remove(goalNode);
        }
    }

    public final void remove(GoalNode goalNode) {
        int i = 0;
        // Matches by identity. A node that is not present leaves size and its flag unchanged; a
        // found node is removed by shifting later entries one slot left.
        while (i < this.size) {
            if (this.nodes[i] == goalNode) {
                while (true) {
                    int currentSize = this.size;
                    if (i >= currentSize - 1) {
                        this.size = currentSize - 1;
                        goalNode.queued = false;
                        return;
                    }
                    GoalNode[] queuedNodes = this.nodes;
                    int next = i + 1;
                    queuedNodes[i] = queuedNodes[next];
                    i = next;
                }
            } else {
                i++;
            }
        }
    }

    @Override
    public final String toString() {
        GoalTracker goalTracker = this.tracker;
        String str = " goal -> (" + this.value + ") : ";
        for (int i = 0; i < this.size; i++) {
            goalTracker.node = this.nodes[i];
            str = str + goalTracker + " ";
        }
        return str;
    }

    @Override
    public final GoalNode pollBest(boolean[] skip) {
        // Index of the current pick, -1 while none. skip is indexed by node id, so it must be
        // longer than the largest id present.
        int i = -1;
        for (int i2 = 0; i2 < this.size; i2++) {
            GoalNode candidate = this.nodes[i2];
            if (!skip[candidate.id]) {
                GoalTracker goalTracker = this.tracker;
                goalTracker.node = candidate;
                if (i == -1) {
                    // First pick: the highest non-zero component must be negative
                    for (int i3 = 8; i3 >= 0; i3--) {
                        float strength = ((GoalNode) goalTracker.node).strengths[i3];
                        if (strength > 0.0f) {
                            break;
                        }
                        if (strength < 0.0f) {
                            i = i2;
                            break;
                        }
                    }
                } else {
                    // Replace the current pick if the candidate is smaller at the highest differing component
                    GoalNode best = this.nodes[i];
                    int i4 = 8;
                    // Ties at every component keep the earlier pick; a best with 0 at index 8 and
                    // 3 at index 7 loses to a candidate with 0 and -1 there.
                    while (i4 >= 0) {
                        float bestStrength = best.strengths[i4];
                        float strength = ((GoalNode) goalTracker.node).strengths[i4];
                        if (strength == bestStrength) {
                            i4--;
                        } else {
                            if (strength < bestStrength) {
                                i = i2;
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (i == -1) {
            return null;
        }
        return this.nodes[i];
    }
}
