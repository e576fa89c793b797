/*
 * Measures children with a constraint solver, rebuilding the solver scene on each call to e. The
 * packed constraints become two dimensions on a root widget. The state in measureScope.e is reset
 * and refilled by constraintHolder, each measurable is bound to the widget keyed by its
 * parent-data id, and helpers are linked to the widgets they reference. The container is then
 * solved for its size. measureScope is mutated in place and then handed, with the measurables and
 * a fresh map, to the placement object passed to scope.i.
 */
package app.billing.ui;

import B0.Q_2;
import Q.V_2;
import tb.u_2;
import z0.A_2;
import z0.B_2;
import z0.z_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

// Measure policy that rebuilds the constraint solver state from the children and solves it.
public final class ConstraintMeasurePolicy implements A_2 {
    public final V_2 layoutState;
    /**
     * Rewritten on each pass: its map b is replaced, c and d are cleared, h is reset to NaN, and e
     * and a supply the solver state and container.
     */
    public final Y0.i_2 measureScope;
    public final Y0.h_2 constraintHolder;

    public ConstraintMeasurePolicy(V_2 layoutState, Y0.i_2 measureScope, Y0.h_2 constraintHolder) {
        this.layoutState = layoutState;
        this.measureScope = measureScope;
        this.constraintHolder = constraintHolder;
    }

    @Override
    public final B_2 e(Q_2 scope, List measurables, long packed) {
        // Stored in measureScope.b and also given to the placement object, so both hold this same
        // instance.
        LinkedHashMap map = new LinkedHashMap<>();
        layoutState.getValue();
        U0.j_2 direction = scope.getLayoutDirection();
        Y0.i_2 measureScopeValue = this.measureScope;
        measureScopeValue.b = map;

        long size;
        if (measurables.isEmpty()) {
            size = e4.m.F(U0.a_2.j(packed), U0.a_2.i(packed));
        } else {
            String defaultKey = d1.f_2.i;
            d1.f_2 widthDimension;
            if (U0.a_2.f(packed)) {
                widthDimension = d1.f_2.b(U0.a_2.h(packed));
            } else {
                d1.f_2 tmp = new d1.f_2(defaultKey);
                int min = U0.a_2.j(packed);
                // A negative value is not copied, leaving field a as the d1.f_2 constructor set
                // it.
                if (min >= 0) {
                    tmp.a = min;
                }
                widthDimension = tmp;
            }
            Y0.j_2 state = measureScopeValue.e;
            state.f.d0 = widthDimension;
            d1.f_2 heightDimension;
            if (U0.a_2.e(packed)) {
                heightDimension = d1.f_2.b(U0.a_2.g(packed));
            } else {
                d1.f_2 tmp = new d1.f_2(defaultKey);
                int min = U0.a_2.i(packed);
                if (min >= 0) {
                    tmp.a = min;
                }
                heightDimension = tmp;
            }
            d1.b_2 root = state.f;
            root.e0 = heightDimension;
            g1.e_2 container = measureScopeValue.a;
            root.d0.a(container, 0);
            root.e0.a(container, 1);
            state.l = packed;
            // False only for Rtl; any other direction sets state.b to true.
            state.b = !(direction == U0.j_2.Rtl);
            measureScopeValue.b.clear();
            measureScopeValue.c.clear();
            measureScopeValue.d.clear();
            Y0.h_2 holder = constraintHolder;
            HashMap widgets = state.c;
            // Widgets from the previous pass get D() called on the object their b() returns before
            // the map is cleared; key 0 is then rebound to the root, so the holder starts from the
            // root alone.
            for (Object k : widgets.keySet()) {
                ((d1.h_2) widgets.get(k)).b().D();
            }
            widgets.clear();
            widgets.put(0, root);
            HashMap helpers = state.d;
            helpers.clear();
            state.e.clear();
            state.h.clear();
            state.j = true;
            holder.a(state);
            int index = 0;
            int count = measurables.size();
            while (index < count) {
                z_2 measurable = (z_2) measurables.get(index);
                Object parentData = measurable.n();
                z0.l_2 ld = parentData instanceof z0.l_2 ? (z0.l_2) parentData : null;
                Object id;
                if (ld != null) {
                    id = ld.p;
                } else {
                    id = null;
                }
                if (id == null) {
                    measurable.n();
                    id = new qb.c_2(14);
                }
                // Lookup is by string, so ids Integer 5 and "5" reach the same widget; when
                // state.b returns null the child stays unbound.
                d1.b_2 widget = state.b(id.toString());
                if (widget != null) {
                    widget.f0 = measurable;
                    g1.d_2 child = widget.g0;
                    if (child != null) {
                        child.g0 = measurable;
                    }
                }
                measurable.n();
                index++;
            }
            container.r0.clear();
            root.d0.a(container, 0);
            root.e0.a(container, 1);
            // A helper with a non-null s() is attached to the widget under the same key, which
            // state.b(k) supplies if the map has none.
            for (Object k : helpers.keySet()) {
                g1.i_2 hw = ((d1.g_2) helpers.get(k)).s();
                if (hw != null) {
                    d1.h_2 wh = (d1.h_2) widgets.get(k);
                    if (wh == null) {
                        wh = state.b(k);
                    }
                    wh.a(hw);
                }
            }
            for (Object k : widgets.keySet()) {
                d1.h_2 wh = (d1.h_2) widgets.get(k);
                if (wh != root && wh.c() instanceof d1.g_2) {
                    g1.i_2 hw = ((d1.g_2) wh.c()).s();
                    if (hw != null) {
                        d1.h_2 target = (d1.h_2) widgets.get(k);
                        if (target == null) {
                            target = state.b(k);
                        }
                        target.a(hw);
                    }
                }
            }
            // widgets is a HashMap, so this and the later loops run in hash order, not child
            // order, and the container.V calls follow that order; the root alone gets
            // wh.a(container) instead.
            for (Object k : widgets.keySet()) {
                d1.h_2 wh = (d1.h_2) widgets.get(k);
                if (wh != root) {
                    g1.d_2 widget = wh.b();
                    widget.i0 = wh.getKey().toString();
                    widget.U = null;
                    if (wh.c() instanceof e1.g_2) {
                        wh.apply();
                    }
                    container.V(widget);
                    continue;
                }
                wh.a(container);
            }
            // apply() runs for every helper; those with a non-null s() first get each widget named
            // in m0 added to it.
            for (Object k : helpers.keySet()) {
                d1.g_2 helper = (d1.g_2) helpers.get(k);
                if (helper.s() != null) {
                    for (Object ref : helper.m0) {
                        d1.h_2 wh = (d1.h_2) widgets.get(ref);
                        helper.s().V(wh.b());
                    }
                    helper.apply();
                    continue;
                }
                helper.apply();
            }
            for (Object k : widgets.keySet()) {
                d1.h_2 wh = (d1.h_2) widgets.get(k);
                if (wh != root && wh.c() instanceof d1.g_2) {
                    d1.g_2 helper = (d1.g_2) wh.c();
                    g1.i_2 hw = helper.s();
                    if (hw != null) {
                        // A reference resolves first by key in widgets, then as a d1.h_2 itself;
                        // anything else is printed to standard output and skipped.
                        for (Object ref : helper.m0) {
                            d1.h_2 found = (d1.h_2) widgets.get(ref);
                            if (found != null) {
                                hw.V(found.b());
                                continue;
                            }
                            if (ref instanceof d1.h_2) {
                                hw.V(((d1.h_2) ref).b());
                                continue;
                            }
                            System.out.println("couldn't find reference for " + ref);
                        }
                        wh.apply();
                    }
                }
            }
            // Every widget, the root included, is applied here, and each non-null widget with a
            // non-null key gets the key's string form in field k.
            for (Object k : widgets.keySet()) {
                d1.h_2 wh = (d1.h_2) widgets.get(k);
                wh.apply();
                g1.d_2 widget = wh.b();
                if (widget != null && k != null) {
                    widget.k = k.toString();
                }
            }
            container.S(U0.a_2.h(packed));
            container.N(U0.a_2.g(packed));
            measureScopeValue.h = Float.NaN;
            container.s0.a0(container);
            container.E0 = 257;
            Z0.c_2.q = container.c0(512);
            int level = container.E0;
            container.a0(level, 0, 0, 0, 0, 0, 0);
            size = e4.m.F(container.r(), container.l());
        }
        // size holds width in its upper 32 bits and height in the lower 32; e.g.
        // 0x0000006400000032L gives width 100 and height 50.
        int width = (int) (size >> 32);
        int height = (int) (size & 0xFFFFFFFFL);
        D.i_2 placement = new D.i_2(measureScopeValue, measurables, map, 6);
        return scope.i(width, height, u_2.b, placement);
    }
}
