/*
 * Adds linear-system constraints that place widgets linked in chains along one axis.
 * solveChainAxis picks the container's horizontal or vertical chain list and prepares each chain.
 * It then sends the chain to solveChainLink, or, when optimization flag 4 is set, tries
 * ChainHelper.solveChain first and falls back on a false result. solveChainLink walks the chain's
 * mutual links to add spacing constraints for each widget, divides size among weighted widgets,
 * and then centers widgets according to the head widget's chain style: 2 is packed, 0 is spread
 * and 1 is spread inside. In each widget, anchor index offset is the begin anchor and offset + 1
 * the end anchor.
 */
package unnamed;

import java.util.ArrayList;

public class ChainSolver {

    public static void solveChainAxis(LayoutContainer constraintWidgetContainer,
                                      LinearSystem linearSystem, int dimension) {
        int count;
        ChainLink[] constraintWidgets;

        // offset selects the anchor pair: 0 for the horizontal, 2 for the vertical one
        int offset;
        // dimension 0 selects the horizontal chains, and any other value selects the vertical
        // ones.
        if (dimension == 0) {
            count = constraintWidgetContainer.countChainsHorizontal;
            constraintWidgets = constraintWidgetContainer.chainsHorizontal;
            offset = 0;
        } else {
            count = constraintWidgetContainer.countChainsVertical;
            constraintWidgets = constraintWidgetContainer.chainsVertical;
            offset = 2;
        }

        for (int i = 0; i < count; i++) {
            ChainLink chainLink = constraintWidgets[i];
            // prepare runs before either solver reads the chain's first, last, visible-widget and
            // weight fields.
            chainLink.prepare();
            if (!constraintWidgetContainer.hasOptimization(4)) {
                solveChainLink(constraintWidgetContainer, linearSystem, dimension, offset,
                        chainLink);
            } else if (!ChainHelper.solveChain(constraintWidgetContainer, linearSystem, dimension,
                    offset,
                    chainLink)) {
                solveChainLink(constraintWidgetContainer, linearSystem, dimension, offset,
                        chainLink);
            }
        }
    }

    public static void solveChainLink(LayoutContainer container,
                                      LinearSystem linearSystem, int dimension, int offset,
                                      ChainLink chain) {
        int strategy;

        ConstraintWidget first = chain.first;
        ConstraintWidget last = chain.last;
        ConstraintWidget firstVisibleWidget = chain.firstVisibleWidget;
        ConstraintWidget lastVisibleWidget = chain.lastVisibleWidget;
        ConstraintWidget head = chain.head;
        float totalWeight = chain.totalWeight;
        boolean done = false;
        // Wrap content is judged from the container's behaviour on this axis, not from the
        // widget's own behaviour.
        boolean wrapContent = container.dimensionBehaviors[dimension]
                == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean packed;
        boolean spread = false;
        boolean spreadInside = false;
        // The chain style comes from the head widget only. A style outside 0 to 2 leaves all three
        // flags false, so only the walk, wrap and weight constraints are added.
        if (dimension == 0) {
            packed = head.horizontalChainStyle == 2;
            spread = head.horizontalChainStyle == 0;
            spreadInside = head.horizontalChainStyle == 1;
        } else {
            packed = head.verticalChainStyle == 2;
            spread = head.verticalChainStyle == 0;
            spreadInside = head.verticalChainStyle == 1;
        }

        ConstraintWidget widget = first;
        // Walks forward from first while the links are mutual. It moves to the owner of the
        // current widget's end target only if that widget's begin anchor targets the current
        // widget back, so a one-way link ends the walk.
        while (!done) {
            ConstraintAnchor begin = widget.anchors[offset];
            // Strength defaults to 4 and drops to 1 when wrapping or packed. It becomes 6 for
            // packed widgets after the first and first visible ones, or is reset to 4 for spread
            // chains in wrap content. For example, in a packed chain of three visible widgets the
            // first gets 1 and the second and third get 6.
            int strength = 4;
            if (wrapContent || packed) {
                strength = 1;
            }
            int margin = begin.getMargin();
            // For widgets after the first, the target is the previous widget's end, so the gap is
            // the sum of both facing margins: 8 and 4 give 12. The first widget uses only its own
            // margin.
            if (begin.target != null && widget != first) {
                margin += begin.target.getMargin();
            }
            if (packed && widget != first && widget != firstVisibleWidget) {
                strength = 6;
            } else if (spread && wrapContent) {
                strength = 4;
            }
            // Each linked begin gets a lower bound, with strength 5 on the first visible widget
            // and 6 on the others, plus an equality at the strength chosen above.
            if (begin.target != null) {
                if (widget == firstVisibleWidget) {
                    linearSystem.addGreaterThan(begin.solverVariable, begin.target.solverVariable, margin,
                            5);
                } else {
                    linearSystem.addGreaterThan(begin.solverVariable, begin.target.solverVariable,
                            margin,
                            6);
                }

                linearSystem.addEquality(begin.solverVariable, begin.target.solverVariable, margin, strength);
            }
            // In wrap content, a widget whose visibility value is not 8 and that is
            // MATCH_CONSTRAINT on this axis keeps its end at or after its begin. Every walked
            // widget's begin also stays at or after the container's begin.
            if (wrapContent) {
                if (widget.getVisibility() != 8
                        && widget.dimensionBehaviors[dimension]
                        == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    linearSystem.addGreaterThan(widget.anchors[offset + 1].solverVariable,
                            widget.anchors[offset].solverVariable, 0,
                            5);
                }

                linearSystem.addGreaterThan(widget.anchors[offset].solverVariable,
                        container.anchors[offset].solverVariable, 0, 6);
            }
            ConstraintWidget next = null;
            ConstraintAnchor nextAnchor = widget.anchors[offset + 1].target;
            if (nextAnchor != null) {
                next = nextAnchor.owner;
                if (next.anchors[offset].target == null
                        || next.anchors[offset].target.owner != widget) {
                    next = null;
                }
            }
            if (next != null) {
                widget = next;
            } else {
                done = true;
            }
        }
        // Keeps the last visible widget's end at least its margin before the target of last's end.
        // last's target is used even when last itself is not the last visible widget.
        if (lastVisibleWidget != null) {
            ConstraintAnchor end = last.anchors[offset + 1]
                    .target;
            if (end != null) {
                ConstraintAnchor realEnd = lastVisibleWidget.anchors[offset + 1];
                linearSystem.addLowerThan(realEnd.solverVariable,
                        end.solverVariable, -realEnd.getMargin(),
                        5);
            }
        }
        // Keeps the container's end at or after last's end plus its margin, so a wrap-content
        // container covers the whole chain.
        if (wrapContent) {
            linearSystem.addGreaterThan(container.anchors[offset + 1].solverVariable,
                    last.anchors[offset + 1].solverVariable,
                    last.anchors[offset + 1].getMargin(),
                    6);
        }
        ArrayList<ConstraintWidget> widgets = chain.weightedWidgets;
        if (widgets != null) {
            int widgetsCount = widgets.size();
            // Weights are applied only with two or more weighted widgets, because each row ties a
            // widget to an earlier one.
            if (widgetsCount > 1) {
                float totalWeightToUse = 0;

                // With only undefined weights, each counts as 1, so the total is matchCount. For
                // example, three widgets with no weight give totalWeightToUse 3 and bias 1 each.
                if (chain.hasUndefinedWeights && !chain.hasComplexMatchWeights) {
                    totalWeightToUse = chain.matchCount;
                } else {
                    totalWeightToUse = totalWeight;
                }

                ConstraintWidget previousWeightedWidget = null;
                float previousWeight = 0;
                for (int i = 0; i < widgetsCount; i++) {
                    ConstraintWidget widget_i = widgets.get(i);
                    float bias = widget_i.weights[dimension];
                    // A negative weight collapses the widget to zero size when complex weights are
                    // present; otherwise it is treated as 1.
                    if (bias < 0) {
                        if (chain.hasComplexMatchWeights) {
                            linearSystem.addEquality(widget_i.anchors[offset
                                    + 1].solverVariable, widget_i.anchors[offset].solverVariable, 0,
                                    4);
                            continue;
                        } else {
                            bias = 1.0f;
                        }
                    }
                    // Weight 0 forces zero size and leaves the widget out of the pairing, so the
                    // next weighted widget pairs with the one before it.
                    if (bias == 0.0f) {
                        linearSystem.addEquality(widget_i.anchors[offset + 1].solverVariable,
                                widget_i.anchors[offset].solverVariable,
                                0, 6);
                        continue;
                    }
                    // Each weighted widget is tied to the previous one by one row built from both
                    // weights and the total. For example, weights 1, 2, 1 with total 4 give two
                    // rows, (1, 2) and (2, 1).
                    if (previousWeightedWidget != null) {
                        SolverVariable previousPosAnchor =
                                previousWeightedWidget.anchors[offset].solverVariable;
                        SolverVariable previousNegAnchor =
                                previousWeightedWidget.anchors[offset + 1].solverVariable;
                        SolverVariable nextPosAnchor =
                                widget_i.anchors[offset].solverVariable;
                        SolverVariable nextNegAnchor =
                                widget_i.anchors[offset + 1].solverVariable;
                        ChainRow row = linearSystem.createRow();
                        row.createRowEqualMatchDimensions(previousWeight, totalWeightToUse, bias,
                                previousPosAnchor, previousNegAnchor,
                                nextPosAnchor, nextNegAnchor);
                        linearSystem.addConstraint(row);

                    }
                    previousWeightedWidget = widget_i;
                    previousWeight = bias;
                }
            }
        }
        // Packed chains, and any chain with exactly one visible widget, are centered between
        // first's begin target and last's end target using the head's bias. With one visible
        // widget, that widget's own anchors are centered instead, still against the targets of the
        // chain ends. Nothing is added unless both targets exist.
        if (firstVisibleWidget != null && (firstVisibleWidget
                == lastVisibleWidget
                || packed)) {
            ConstraintAnchor begin = first.anchors[offset];
            ConstraintAnchor end = last.anchors[offset + 1];
            SolverVariable beginTarget = begin.target != null ? begin.target.solverVariable : null;
            SolverVariable endTarget = end.target != null ? end.target.solverVariable : null;
            if (firstVisibleWidget == lastVisibleWidget) {
                begin = firstVisibleWidget.anchors[offset];
                end = firstVisibleWidget.anchors[offset + 1];
            }
            if (beginTarget != null && endTarget != null) {
                float bias = 0.5f;
                if (dimension == 0) {
                    bias = head.horizontalBias;
                } else {
                    bias = head.verticalBias;
                }

                linearSystem.addCentering(begin.solverVariable,
                        beginTarget,
                        begin.getMargin(),
                        bias,
                        endTarget,
                        end.solverVariable,
                        end.getMargin(),
                        5);
            }
        } else if (spread && firstVisibleWidget != null) {
            // Strength is 4, raised to 6 when matchCount is positive and equals widgetsCount. For
            // example, 3 of 3 gives 6 and 2 of 3 gives 4.
            strategy = 4;
            if (chain.matchCount > 0 && chain.widgetsCount == chain.matchCount) {
                strategy = 6;
            }
            ConstraintWidget widget_i = firstVisibleWidget;

            ConstraintWidget firstNotGone = firstVisibleWidget;
            // Visits only widgets whose visibility value is not 8: next skips forward over the
            // others, and firstNotGone trails as the last widget passed with another value.
            while (widget_i != null) {
                ConstraintWidget nextVisibleWidget = widget_i.nextChainWidgets[dimension];
                ConstraintWidget next = null;
                while (next == null && nextVisibleWidget != null) {
                    if (nextVisibleWidget.getVisibility() != 8) {
                        next = nextVisibleWidget;
                    } else {
                        nextVisibleWidget = nextVisibleWidget.nextChainWidgets[dimension];
                    }
                }
                // Each such widget is centered with bias 0.5 between two points. The start point
                // is after the previous kept widget, or the chain's begin target for the first
                // visible one. The end point is the begin of the next kept widget, or last's end
                // target.
                if (next != null || widget_i == lastVisibleWidget) {
                    ConstraintAnchor begin =
                            widget_i.anchors[offset];
                    SolverVariable beginTarget = begin.solverVariable;
                    SolverVariable beginTargetNotGone = null;
                    if (begin.target != null) {
                        beginTargetNotGone = begin.target.solverVariable;
                    }
                    if (firstNotGone != widget_i) {
                        beginTargetNotGone =
                                firstNotGone.anchors[offset + 1].solverVariable;
                    } else if (widget_i == firstVisibleWidget &&
                            firstNotGone == widget_i
                    ) {
                        if (first.anchors[offset].target != null) {
                            beginTargetNotGone =
                                    first.anchors[offset].target.solverVariable;
                        } else {
                            beginTargetNotGone = null;
                        }
                    }
                    int beginMargin = begin.getMargin();
                    int endMargin = widget_i.anchors[offset + 1]
                            .getMargin();
                    SolverVariable end = null;
                    SolverVariable endTarget = null;
                    if (next != null) {
                        ConstraintAnchor nextBegin =
                                next.anchors[offset];
                        end = nextBegin.solverVariable;
                        endTarget =
                                widget_i.anchors[offset +
                                        1].solverVariable;
                        // The end margin sums this widget's end margin and the next widget's begin
                        // margin: 8 and 4 give 12.
                        endMargin += nextBegin.getMargin();
                    } else {
                        ConstraintAnchor lastTarget = last.anchors[offset + 1].target;
                        if (lastTarget != null) {
                            end = lastTarget.solverVariable;
                        }
                        endTarget =
                                widget_i.anchors[offset +
                                        1].solverVariable;
                        if (lastTarget != null) {
                            endMargin += lastTarget.getMargin();
                        }
                    }
                    if (firstNotGone != null) {
                        // Adds the previous kept widget's end margin. For the first visible widget
                        // this is its own end margin, which the override below replaces before
                        // use.
                        beginMargin += firstNotGone.anchors[offset + 1].getMargin();
                    }
                    // Nothing is added unless all four variables exist, so a chain end without a
                    // target produces no centering for the widget next to it.
                    if (beginTarget != null && beginTargetNotGone != null && end != null &&
                            endTarget != null) {
                        if (widget_i == firstVisibleWidget) {
                            beginMargin = firstVisibleWidget.anchors[offset].getMargin();
                        }
                        int endStrength = strategy;

                        // For the last visible widget only its own end margin is used, dropping
                        // the target margin added above.
                        if (widget_i == lastVisibleWidget) {
                            endMargin = lastVisibleWidget.anchors[offset
                                    + 1].getMargin();
                        }

                        linearSystem.addCentering(beginTarget,
                                beginTargetNotGone, beginMargin, 0.5f, end,
                                endTarget,
                                endMargin, endStrength);
                    }

                }
                if (widget_i.getVisibility() != 8) {
                    firstNotGone = widget_i;
                }
                widget_i = next;
            }
        } else if (spreadInside && firstVisibleWidget != null) {
            strategy = 4;
            if (chain.matchCount > 0 && chain.widgetsCount == chain.matchCount) {
                strategy = 6;
            }
            ConstraintWidget widget_i = firstVisibleWidget;

            ConstraintWidget firstNotGone = firstVisibleWidget;
            while (widget_i != null) {
                ConstraintWidget nextVisibleWidget = widget_i.nextChainWidgets[dimension];

                ConstraintWidget next = null;
                while (next == null && nextVisibleWidget != null) {
                    if (nextVisibleWidget.getVisibility() != 8) {
                        next = nextVisibleWidget;
                    } else {
                        nextVisibleWidget = nextVisibleWidget.nextChainWidgets[dimension];
                    }
                }
                // Only interior visible widgets are centered in this loop; the first and last
                // visible widgets are placed after it.
                if (widget_i != firstVisibleWidget &&
                        widget_i != lastVisibleWidget && next != null) {
                    // reaching the last visible widget also ends the walk
                    if (next == lastVisibleWidget) {
                        next = null;
                    }
                    ConstraintAnchor begin =
                            widget_i.anchors[offset];
                    SolverVariable beginTarget = begin.solverVariable;

                    SolverVariable beginTargetNotGone = null;
                    if (begin.target != null) {
                        beginTargetNotGone = begin.target.solverVariable;
                    }
                    beginTargetNotGone = firstNotGone.anchors[offset + 1].solverVariable;
                    SolverVariable end = null;
                    SolverVariable endTarget = null;
                    int beginMargin = begin.getMargin();
                    int endMargin = widget_i.anchors[offset + 1]
                            .getMargin();
                    ConstraintAnchor nextBegin;
                    if (next != null) {
                        nextBegin =
                                next.anchors[offset];
                        end = nextBegin.solverVariable;
                        endTarget = nextBegin.target != null ?
                                nextBegin.target.solverVariable : null;
                    } else {
                        ConstraintAnchor widgetEnd =
                                widget_i.anchors[offset + 1];
                        nextBegin = widgetEnd.target;
                        end = nextBegin != null ?
                                nextBegin.solverVariable : null;
                        endTarget = widgetEnd.solverVariable;
                    }
                    if (nextBegin != null) {
                        endMargin += nextBegin.getMargin();
                    }
                    beginMargin += firstNotGone.anchors[offset + 1].getMargin();
                    int endStrength = strategy;

                    if (beginTarget != null && beginTargetNotGone != null && end != null &&
                            endTarget != null)
                        linearSystem.addCentering(beginTarget,
                                beginTargetNotGone, beginMargin, 0.5F, end,
                                endTarget,
                                endMargin, endStrength);
                }
                if (widget_i.getVisibility() != 8) {
                    firstNotGone = widget_i;
                }
                widget_i = next;
            }
            ConstraintAnchor firstBegin = firstVisibleWidget.anchors[offset];
            ConstraintAnchor firstTarget = first.anchors[offset].target;
            ConstraintAnchor realEnd = lastVisibleWidget.anchors[offset + 1];
            ConstraintAnchor lastTarget = last.anchors[offset + 1].target;
            // With more than one visible widget, the first visible begin equals the chain start
            // target plus its margin, and the last visible end equals the chain end target minus
            // its margin, leaving the spare space to the interior widgets. With one visible
            // widget, it is centered instead, which needs both targets.
            if (firstTarget != null) {
                if (firstVisibleWidget != lastVisibleWidget) {
                    linearSystem.addEquality(firstBegin.solverVariable, firstTarget.solverVariable,
                            firstBegin.getMargin(),
                            5);
                } else if (lastTarget != null) {
                    linearSystem.addCentering(firstBegin.solverVariable, firstTarget.solverVariable,
                            firstBegin.getMargin(),
                            0.5f, realEnd.solverVariable, lastTarget.solverVariable,
                            realEnd.getMargin(),
                            5);
                }
            }
            if (lastTarget != null && firstVisibleWidget != lastVisibleWidget) {
                linearSystem.addEquality(realEnd.solverVariable,
                        lastTarget.solverVariable,
                        -realEnd.getMargin(),
                        5);
            }
        }
        // Both spread styles then center the visible span, at strength 5, between the first
        // visible widget's begin target and an end target. The end target is last's end target
        // when last is hidden, otherwise the last visible widget's.
        if ((spread || spreadInside) && firstVisibleWidget != null) {
            ConstraintAnchor firstBegin = firstVisibleWidget.anchors[offset];
            ConstraintAnchor realEnd =
                    lastVisibleWidget.anchors[offset + 1];
            SolverVariable begin = null;
            SolverVariable end = null;
            if (firstBegin.target != null) {
                begin = firstBegin.target.solverVariable;
            }
            if (realEnd.target != null) {
                end = realEnd.target.solverVariable;
            }
            if (last != lastVisibleWidget) {
                ConstraintAnchor lastEnd = last.anchors[offset + 1];
                end = lastEnd.target != null ? lastEnd.target.solverVariable : null;
            }
            if (firstVisibleWidget == lastVisibleWidget) {
                firstBegin = firstVisibleWidget.anchors[offset];
                realEnd = firstVisibleWidget.anchors[offset + 1];
            }

            if (begin != null && end != null) {
                int marginA = firstBegin.getMargin();
                int marginB = lastVisibleWidget.anchors[offset + 1]
                        .getMargin();
                linearSystem.addCentering(firstBegin.solverVariable, begin, marginA,
                        0.5f, end, realEnd.solverVariable, marginB,
                        5);
            }
        }
    }
}
