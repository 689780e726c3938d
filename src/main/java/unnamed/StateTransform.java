/*
 * Runs a fixed, straight-line boolean circuit over the numbered word fields of a PermutationState
 * object, as the apply step of BlockTransform. The constructor keeps a reference to that state
 * object, and apply reads and overwrites its fields in place, so every holder of the same object
 * sees the new values once apply returns. Because ~ is applied to the words, they are integer
 * types and every operator acts bitwise: each bit position is computed only from the same position
 * of other words, like many one-bit circuits run side by side. Many fields serve as scratch
 * registers that are assigned, read and then reassigned, so the statements only give their results
 * in exactly this order.
 */
package unnamed;

final class StateTransform implements BlockTransform{

    /**
     * Holds a reference to the caller's object, not a copy, so apply changes that object directly;
     * nothing shown reassigns it after construction.
     */
    private PermutationState state;

    /**
     * The state is stored without a null check; with null, apply fails with a NullPointerException
     * on its first field access.
     */
    StateTransform(PermutationState state){
        this.state = state;
    }

    // Evaluates a fixed bitsliced boolean circuit over the shared state words; the byte arrays are not read.
    @Override
    public final void apply(byte[] input, byte[] output){
        // With the next two lines this gives w83 = w140 ^ (w164 & ~(w81 ^ w83)). For one bit: if
        // w81 and w83 agree, their XOR is 0 and its negation is 1, so w83 becomes w140 ^ w164; if
        // they differ, the AND yields 0 and w83 becomes w140. Each step reads the previous w83, so
        // the three lines cannot be reordered.
        state.w83 = ((state.w81)^((state.w83)));
        state.w83 = ((state.w164)& ( ~ ((state.w83))));
        state.w83 = ((state.w140)^((state.w83)));
        // Folds the result into w31, which nearly every step down to the w145 group reads; w83 is
        // then free and is reused for w15 | w31.
        state.w31 = ((state.w83)^((state.w31)));
        state.w83 = ((state.w15)| ((state.w31)));
        // w140, w81 and w155 hold the OR, AND and XOR of w63 and w31. They are scratch copies:
        // w140 is read twice below and then replaced, so those reads must stay before its
        // replacement.
        state.w140 = ((state.w63)| ((state.w31)));
        state.w81 = ((state.w31)& ((state.w63)));
        state.w18 = ((state.w39)& ((state.w81)));
        state.w155 = ((state.w63)^((state.w31)));
        state.w153 = ((state.w39)& ( ~ ((state.w155))));
        state.w153 = ((state.w140)^((state.w153)));
        // With the next line this gives w48 = w155 ^ (w39 & w155), which equals w155 & ~w39: with
        // w155 = 1 and w39 = 1 the result is 1 ^ 1 = 0, with w39 = 0 it is 1, and with w155 = 0 it
        // is 0.
        state.w48 = ((state.w39)& ((state.w155)));
        state.w48 = ((state.w155)^((state.w48)));
        // Recomputes the w39 & ~w155 term that the w153 steps used as an intermediate, keeping it
        // in w160 because w153 has already absorbed it.
        state.w160 = ((state.w39)& ( ~ ((state.w155))));
        state.w95 = ((state.w155)^((state.w39)));
        state.w58 = ((state.w39)& ( ~ ((state.w31))));
        state.w178 = ((state.w39)& ((state.w31)));
        state.w178 = ((state.w140)^((state.w178)));
        // w140 is replaced only after its last two reads above. The new value w81 ^ (w39 & w31),
        // with w81 = w31 & w63, equals w31 & (w63 ^ w39); for w31 = 1, w63 = 1, w39 = 0 it is 1 ^
        // 0 = 1. This value survives untouched until the w55 group reads it.
        state.w140 = ((state.w39)& ((state.w31)));
        state.w140 = ((state.w81)^((state.w140)));
        // w81 is free after the line above, so it now stores w31 & w15; the w7 group later reads
        // it as w7 & ~w81.
        state.w81 = ((state.w31)& ((state.w15)));
        state.w179 = ((state.w63)& ( ~ ((state.w31))));
        state.w180 = ((state.w39)& ( ~ ((state.w179))));
        // w181 = (w63 & ~w31) | w31, which simplifies to w63 | w31: where w31 is 1 the result is
        // 1, and where w31 is 0 it reduces to w63.
        state.w181 = ((state.w179)| ((state.w31)));
        state.w182 = ((state.w39)& ((state.w181)));
        state.w182 = ((state.w179)^((state.w182)));
        // w147 absorbs w181 here, before the next two lines replace w181 with w155 ^ (w39 & w181).
        state.w147 = ((state.w181)^((state.w147)));
        state.w181 = ((state.w39)& ((state.w181)));
        state.w181 = ((state.w155)^((state.w181)));
        // w179 receives w39 & ~w179, the same value already in w180; w180 is altered a few lines
        // below, while w179 keeps the unchanged copy.
        state.w179 = ((state.w39)& ( ~ ((state.w179))));
        // w155 is rebuilt as w63 ^ (w39 & w31) only after the w181 step has read its old XOR
        // value.
        state.w155 = ((state.w39)& ((state.w31)));
        state.w155 = ((state.w63)^((state.w155)));
        state.w183 = ((state.w39)& ( ~ ((state.w31))));
        state.w184 = ((state.w31)& ( ~ ((state.w63))));
        // w185 = w31 & ~(w31 & ~w63) reduces to w31 & w63: with w31 = 1, w63 = 0, w184 is 1 and
        // w185 is 0; with both 1, w184 is 0 and w185 is 1.
        state.w185 = ((state.w31)& ( ~ ((state.w184))));
        state.w180 = ((state.w185)^((state.w180)));
        state.w85 = ((state.w185)^((state.w85)));
        // These two lines give w185 = w184 ^ (w39 & ~w184), which equals w184 | w39, since the AND
        // term can only be 1 where w184 is 0.
        state.w185 = ((state.w39)& ( ~ ((state.w184))));
        state.w185 = ((state.w184)^((state.w185)));
        state.w183 = ((state.w184)^((state.w183)));
        state.w186 = ((state.w39)& ( ~ ((state.w184))));
        state.w186 = ((state.w31)^((state.w186)));
        state.w187 = ((state.w184)^((state.w39)));
        // Starts a group driven by w145 after it absorbs w24. Each chain replaces a field by an
        // expression of itself and XORs it into the next field, so w188 feeds w107 and then w37,
        // and w25 feeds w103, w120 and w89.
        state.w145 = ((state.w24)^((state.w145)));
        // Computes w188 = w170 ^ (w40 & ~(w62 ^ (w145 & w149))); wherever w40 is 0 the bracket is
        // masked out and w188 is just w170.
        state.w188 = ((state.w145)& ((state.w149)));
        state.w188 = ((state.w62)^((state.w188)));
        state.w188 = ((state.w40)& ( ~ ((state.w188))));
        state.w188 = ((state.w170)^((state.w188)));
        state.w107 = ((state.w188)^((state.w107)));
        state.w37 = ((state.w107)^((state.w37)));
        // w120 = (w77 ^ (w40 & ~(w145 ^ w120))) & ~w32, so every bit where w32 is 1 is cleared
        // before w103 is mixed in.
        state.w120 = ((state.w145)^((state.w120)));
        state.w120 = ((state.w40)& ( ~ ((state.w120))));
        state.w120 = ((state.w77)^((state.w120)));
        state.w120 = ((state.w120)& ( ~ ((state.w32))));
        state.w25 = ((state.w145)^((state.w25)));
        state.w103 = ((state.w25)^((state.w103)));
        state.w120 = ((state.w103)^((state.w120)));
        state.w89 = ((state.w120)^((state.w89)));
        // Clears the bits of w0 where w129 is set; this masked w0 is what the w169 chain, the
        // later w19 chain and the w71 step of the w44 group read.
        state.w0 = ((state.w0)& ( ~ ((state.w129))));
        state.w169 = ((state.w0)^((state.w169)));
        state.w109 = ((state.w169)^((state.w109)));
        state.w109 = ((state.w75)& ( ~ ((state.w109))));
        state.w109 = ((state.w16)^((state.w109)));
        // w42 absorbs w16 ^ (w75 & ~(w169 ^ w109)). The long run that follows uses the updated w42
        // as a selector: each field is combined with w42 by AND or AND-NOT, often masked by w26
        // and then ORed with w124 or cleared by it.
        state.w42 = ((state.w109)^((state.w42)));
        // w109 is reused to park w152 ^ w42; it is next read by the w166 steps further down.
        state.w109 = ((state.w152)^((state.w42)));
        state.w80 = ((state.w42)& ( ~ ((state.w80))));
        state.w141 = ((state.w42)& ((state.w141)));
        state.w141 = ((state.w151)^((state.w141)));
        state.w141 = ((state.w26)& ( ~ ((state.w141))));
        // w151 is built from w13 before w13 itself is overwritten two lines later, so that order
        // must not change.
        state.w151 = ((state.w42)& ( ~ ((state.w34))));
        state.w151 = ((state.w13)^((state.w151)));
        state.w151 = ((state.w26)& ((state.w151)));
        state.w13 = ((state.w42)& ((state.w50)));
        state.w13 = ((state.w59)^((state.w13)));
        // Yields w144 = w124 | (w80 ^ (w26 & w42 & w144)), where w80 = w42 & ~w80 from just above;
        // wherever w124 is 1 the result is 1 regardless of the other terms.
        state.w144 = ((state.w42)& ((state.w144)));
        state.w144 = ((state.w26)& ((state.w144)));
        state.w144 = ((state.w80)^((state.w144)));
        state.w144 = ((state.w124)| ((state.w144)));
        state.w78 = ((state.w42)& ((state.w78)));
        state.w78 = ((state.w138)^((state.w78)));
        state.w27 = ((state.w42)& ((state.w27)));
        state.w27 = ((state.w26)& ( ~ ((state.w27))));
        // These five steps give w165 = w124 | (w78 ^ (w26 & ~(w152 ^ (w42 & ~w165)))), using the
        // w78 value built just above.
        state.w165 = ((state.w42)& ( ~ ((state.w165))));
        state.w165 = ((state.w152)^((state.w165)));
        state.w165 = ((state.w26)& ( ~ ((state.w165))));
        state.w165 = ((state.w78)^((state.w165)));
        state.w165 = ((state.w124)| ((state.w165)));
        state.w52 = ((state.w42)& ( ~ ((state.w52))));
        state.w52 = ((state.w137)^((state.w52)));
        // Folds w52 into w141, w141 into w165 and w165 into w7, so the updated w7 depends on every
        // term built in this group.
        state.w141 = ((state.w52)^((state.w141)));
        state.w165 = ((state.w141)^((state.w165)));
        state.w7 = ((state.w165)^((state.w7)));
        // w81 becomes w7 & ~(w31 & w15), joining this group's w7 with the w81 value stored near
        // the top.
        state.w81 = ((state.w7)& ( ~ ((state.w81))));
        // The next lines form w7 & ~w37, w37 | w7, w7 & w37 and w37 & ~w7 for later use. w52 =
        // (w37 | w7) & ~w37 equals w7 & ~w37, the same as w165; for w7 = 1, w37 = 0 both are 1.
        state.w165 = ((state.w7)& ( ~ ((state.w37))));
        state.w141 = ((state.w37)| ((state.w7)));
        state.w52 = ((state.w141)& ( ~ ((state.w37))));
        state.w137 = ((state.w7)& ((state.w37)));
        state.w78 = ((state.w37)& ( ~ ((state.w7))));
        // w151 already holds w26 & (w13 ^ (w42 & ~w34)); here it absorbs w106 ^ (w42 & w79) and is
        // then forced to 1 wherever w124 is 1.
        state.w79 = ((state.w42)& ((state.w79)));
        state.w79 = ((state.w106)^((state.w79)));
        state.w151 = ((state.w79)^((state.w151)));
        state.w151 = ((state.w124)| ((state.w151)));
        // Reads w13 in its new form w59 ^ (w42 & w50), so this chain depends on w13 having been
        // replaced above.
        state.w110 = ((state.w42)& ( ~ ((state.w110))));
        state.w110 = ((state.w116)^((state.w110)));
        state.w110 = ((state.w26)& ((state.w110)));
        state.w110 = ((state.w13)^((state.w110)));
        state.w151 = ((state.w110)^((state.w151)));
        state.w47 = ((state.w151)^((state.w47)));
        // w85 becomes w47 & ~w85, using the w85 that absorbed w31 & w63 near the top; w85 is mixed
        // again in the w55 group.
        state.w85 = ((state.w47)& ( ~ ((state.w85))));
        // w166 = w109 ^ (w26 & (w35 ^ (w42 & w166))), reading the w152 ^ w42 value parked in w109.
        state.w166 = ((state.w42)& ((state.w166)));
        state.w166 = ((state.w35)^((state.w166)));
        state.w166 = ((state.w26)& ((state.w166)));
        state.w166 = ((state.w109)^((state.w166)));
        state.w142 = ((state.w42)& ( ~ ((state.w142))));
        state.w142 = ((state.w118)^((state.w142)));
        // Builds w73 = w166 ^ ((w142 ^ (w26 & ~(w69 ^ (w42 & ~w73)))) & ~w124) and folds it into
        // w161.
        state.w73 = ((state.w42)& ( ~ ((state.w73))));
        state.w73 = ((state.w69)^((state.w73)));
        state.w73 = ((state.w26)& ( ~ ((state.w73))));
        state.w73 = ((state.w142)^((state.w73)));
        state.w73 = ((state.w73)& ( ~ ((state.w124))));
        state.w73 = ((state.w166)^((state.w73)));
        state.w161 = ((state.w73)^((state.w161)));
        // w73 is reassigned to w161 | w134, which the w117 group much later XORs with a new term.
        state.w73 = ((state.w161)| ((state.w134)));
        // w3 = w138 ^ (w3 & ~w42) reads w138 as it was on entry, since w138 is first reassigned
        // only after w38 is updated.
        state.w3 = ((state.w3)& ( ~ ((state.w42))));
        state.w3 = ((state.w138)^((state.w3)));
        state.w27 = ((state.w3)^((state.w27)));
        state.w144 = ((state.w27)^((state.w144)));
        state.w21 = ((state.w144)^((state.w21)));
        // w19 = w131 ^ (w117 & ~(w19 & ~w0)), reading the masked w0; the result flows through w128
        // into w38, the selector for the next long run.
        state.w19 = ((state.w19)& ( ~ ((state.w0))));
        state.w19 = ((state.w117)& ( ~ ((state.w19))));
        state.w19 = ((state.w131)^((state.w19)));
        state.w128 = ((state.w19)^((state.w128)));
        state.w38 = ((state.w128)^((state.w38)));
        state.w128 = ((state.w38)& ( ~ ((state.w66))));
        state.w128 = ((state.w43)^((state.w128)));
        // Order matters: w19 takes w128 & ~w54 before w128 is widened to w54 | w128.
        state.w19 = ((state.w128)& ( ~ ((state.w54))));
        state.w128 = ((state.w54)| ((state.w128)));
        // w131 is read by the w19 chain above and only then replaced by w157 ^ w38.
        state.w131 = ((state.w157)^((state.w38)));
        state.w144 = ((state.w131)& ( ~ ((state.w54))));
        state.w111 = ((state.w131)^((state.w111)));
        state.w27 = ((state.w125)^((state.w38)));
        state.w27 = ((state.w27)& ( ~ ((state.w54))));
        state.w3 = ((state.w38)& ((state.w164)));
        state.w3 = ((state.w43)^((state.w3)));
        // From here many fields are recombined with the new w38, mostly as x ^ (w38 & y), x ^ (w38
        // & ~y) or x ^ (w38 | y), then masked by w54, w76, w132 or w46 and folded into a target
        // field.
        state.w88 = ((state.w88)| ((state.w38)));
        state.w88 = ((state.w17)^((state.w88)));
        state.w143 = ((state.w38)| ((state.w143)));
        state.w143 = ((state.w104)^((state.w143)));
        state.w143 = ((state.w132)| ((state.w143)));
        // w104 is read on the line above before taking w57 ^ w38, which is folded into w100; w104
        // is replaced again two lines later.
        state.w104 = ((state.w57)^((state.w38)));
        state.w100 = ((state.w104)^((state.w100)));
        state.w104 = ((state.w38)& ( ~ ((state.w164))));
        state.w104 = ((state.w157)^((state.w104)));
        state.w90 = ((state.w90)| ((state.w38)));
        state.w90 = ((state.w96)^((state.w90)));
        // w17 was last read by the w88 step, so it can now hold w132 | w68 | w38.
        state.w17 = ((state.w68)| ((state.w38)));
        state.w17 = ((state.w132)| ((state.w17)));
        state.w138 = ((state.w38)& ((state.w43)));
        state.w166 = ((state.w138)& ( ~ ((state.w54))));
        // w142 = w30 ^ (w38 & w30), which equals w30 & ~w38; for w30 = 1 and w38 = 1 the result is
        // 0.
        state.w142 = ((state.w38)& ((state.w30)));
        state.w142 = ((state.w30)^((state.w142)));
        state.w144 = ((state.w142)^((state.w144)));
        state.w142 = ((state.w38)& ( ~ ((state.w91))));
        state.w142 = ((state.w43)^((state.w142)));
        state.w19 = ((state.w142)^((state.w19)));
        state.w19 = ((state.w76)| ((state.w19)));
        state.w146 = ((state.w38)& ((state.w146)));
        state.w146 = ((state.w126)^((state.w146)));
        // The six steps give w142 = w100 ^ (w56 & ~(w113 ^ ((w92 ^ (w133 & ~w38)) & ~w132))),
        // which is folded into w112; w142 then restarts as w38 & w30 & ~w54.
        state.w142 = ((state.w133)& ( ~ ((state.w38))));
        state.w142 = ((state.w92)^((state.w142)));
        state.w142 = ((state.w142)& ( ~ ((state.w132))));
        state.w142 = ((state.w113)^((state.w142)));
        state.w142 = ((state.w56)& ( ~ ((state.w142))));
        state.w142 = ((state.w100)^((state.w142)));
        state.w112 = ((state.w142)^((state.w112)));
        state.w142 = ((state.w38)& ((state.w30)));
        state.w142 = ((state.w142)& ( ~ ((state.w54))));
        // Builds w100 = w46 | (w3 ^ ((w104 ^ ((w43 ^ (w38 & ~w30)) & ~w54)) & ~w76)); it reads w3
        // and w104 before both are replaced below.
        state.w100 = ((state.w38)& ( ~ ((state.w30))));
        state.w100 = ((state.w43)^((state.w100)));
        state.w100 = ((state.w100)& ( ~ ((state.w54))));
        state.w100 = ((state.w104)^((state.w100)));
        state.w100 = ((state.w100)& ( ~ ((state.w76))));
        state.w100 = ((state.w3)^((state.w100)));
        state.w100 = ((state.w46)| ((state.w100)));
        state.w3 = ((state.w38)& ((state.w126)));
        state.w17 = ((state.w3)^((state.w17)));
        state.w17 = ((state.w56)& ((state.w17)));
        // w3 takes w139 ^ (w38 & ~w164) only after the w100 chain has read its previous value; the
        // new w3 feeds w104 and w142 at once.
        state.w3 = ((state.w38)& ( ~ ((state.w164))));
        state.w3 = ((state.w139)^((state.w3)));
        state.w104 = ((state.w54)| ((state.w3)));
        state.w142 = ((state.w3)^((state.w142)));
        state.w150 = ((state.w150)| ((state.w38)));
        state.w150 = ((state.w87)^((state.w150)));
        state.w150 = ((state.w150)& ( ~ ((state.w132))));
        state.w150 = ((state.w88)^((state.w150)));
        state.w88 = ((state.w38)& ((state.w164)));
        state.w88 = ((state.w139)^((state.w88)));
        // w27 = (w144 ^ (w76 | (w88 ^ w27))) | w46, where w27 is (w125 ^ w38) & ~w54 and w144
        // already includes the w30 & ~w38 term.
        state.w27 = ((state.w88)^((state.w27)));
        state.w27 = ((state.w76)| ((state.w27)));
        state.w27 = ((state.w144)^((state.w27)));
        state.w27 = ((state.w27)| ((state.w46)));
        state.w144 = ((state.w38)& ((state.w157)));
        state.w144 = ((state.w139)^((state.w144)));
        state.w65 = ((state.w38)& ((state.w65)));
        state.w65 = ((state.w70)^((state.w65)));
        state.w143 = ((state.w65)^((state.w143)));
        state.w65 = ((state.w38)& ( ~ ((state.w139))));
        state.w65 = ((state.w157)^((state.w65)));
        state.w148 = ((state.w65)^((state.w148)));
        state.w166 = ((state.w65)^((state.w166)));
        state.w166 = ((state.w166)& ( ~ ((state.w76))));
        // w57 = w143 ^ (w56 & (w90 ^ (w132 | (w70 ^ (w57 | w38))))), which is folded into w51
        // before w57 is reused.
        state.w57 = ((state.w57)| ((state.w38)));
        state.w57 = ((state.w70)^((state.w57)));
        state.w57 = ((state.w132)| ((state.w57)));
        state.w57 = ((state.w90)^((state.w57)));
        state.w57 = ((state.w56)& ((state.w57)));
        state.w57 = ((state.w143)^((state.w57)));
        state.w51 = ((state.w57)^((state.w51)));
        // w91 is read here as part of w91 ^ (w38 & w30) before the next line overwrites it, so
        // these two lines cannot be swapped.
        state.w57 = ((state.w38)& ((state.w30)));
        state.w57 = ((state.w91)^((state.w57)));
        state.w91 = ((state.w54)& ( ~ ((state.w57))));
        state.w91 = ((state.w65)^((state.w91)));
        state.w91 = ((state.w91)& ( ~ ((state.w76))));
        state.w91 = ((state.w142)^((state.w91)));
        state.w91 = ((state.w46)| ((state.w91)));
        // w57 becomes (w148 ^ (w76 | (w138 ^ (w54 | w57)))) & ~w46; it reads w148 before w148 is
        // rebuilt just after.
        state.w57 = ((state.w54)| ((state.w57)));
        state.w57 = ((state.w138)^((state.w57)));
        state.w57 = ((state.w76)| ((state.w57)));
        state.w57 = ((state.w148)^((state.w57)));
        state.w57 = ((state.w57)& ( ~ ((state.w46))));
        state.w148 = ((state.w38)& ( ~ ((state.w66))));
        state.w148 = ((state.w54)| ((state.w148)));
        state.w148 = ((state.w144)^((state.w148)));
        // Folds w148 into w19, w19 into w100 and w100 into w9; the updated w9 then drives a short
        // group with w134 and w63.
        state.w19 = ((state.w148)^((state.w19)));
        state.w100 = ((state.w19)^((state.w100)));
        state.w9 = ((state.w100)^((state.w9)));
        state.w100 = ((state.w9)^((state.w134)));
        state.w19 = ((state.w100)& ( ~ ((state.w63))));
        // w148 and w138 both receive w134 & ~w9; two copies are kept because each is changed
        // separately later.
        state.w148 = ((state.w134)& ( ~ ((state.w9))));
        state.w144 = ((state.w148)& ((state.w63)));
        state.w138 = ((state.w134)& ( ~ ((state.w9))));
        // w142 = w9 ^ (w134 & w9), which equals w9 & ~w134; with w9 = 1 and w134 = 1 it is 0.
        state.w142 = ((state.w134)& ((state.w9)));
        state.w142 = ((state.w9)^((state.w142)));
        state.w19 = ((state.w142)^((state.w19)));
        state.w19 = ((state.w89)& ( ~ ((state.w19))));
        // w133 = w150 ^ (w56 & ~(w146 ^ (w132 | (w126 ^ (w38 & ~w133))))), folded into w55, the
        // selector for the next group.
        state.w133 = ((state.w38)& ( ~ ((state.w133))));
        state.w133 = ((state.w126)^((state.w133)));
        state.w133 = ((state.w132)| ((state.w133)));
        state.w133 = ((state.w146)^((state.w133)));
        state.w133 = ((state.w56)& ( ~ ((state.w133))));
        state.w133 = ((state.w150)^((state.w133)));
        state.w55 = ((state.w133)^((state.w55)));
        // w140 here still holds w31 & (w63 ^ w39) from the opening group, so the step gives w140 =
        // w47 & ~(w153 ^ (w140 & w55)).
        state.w140 = ((state.w140)& ((state.w55)));
        state.w140 = ((state.w153)^((state.w140)));
        state.w140 = ((state.w47)& ( ~ ((state.w140))));
        state.w179 = ((state.w55)| ((state.w179)));
        state.w179 = ((state.w153)^((state.w179)));
        state.w85 = ((state.w179)^((state.w85)));
        state.w58 = ((state.w58)& ( ~ ((state.w55))));
        state.w58 = ((state.w147)^((state.w58)));
        state.w58 = ((state.w47)& ((state.w58)));
        state.w179 = ((state.w180)& ((state.w55)));
        state.w179 = ((state.w160)^((state.w179)));
        state.w140 = ((state.w179)^((state.w140)));
        state.w140 = ((state.w89)& ( ~ ((state.w140))));
        state.w140 = ((state.w85)^((state.w140)));
        state.w86 = ((state.w140)^((state.w86)));
        state.w140 = ((state.w55)& ((state.w147)));
        state.w140 = ((state.w63)^((state.w140)));
        // w187 = w47 & ~(w8 ^ (w55 & ~w187)), reading w187 = (w31 & ~w63) ^ w39 from the opening
        // group.
        state.w187 = ((state.w55)& ( ~ ((state.w187))));
        state.w187 = ((state.w8)^((state.w187)));
        state.w187 = ((state.w47)& ( ~ ((state.w187))));
        state.w184 = ((state.w184)& ((state.w55)));
        state.w184 = ((state.w182)^((state.w184)));
        state.w184 = ((state.w47)& ( ~ ((state.w184))));
        state.w184 = ((state.w140)^((state.w184)));
        state.w140 = ((state.w183)& ((state.w55)));
        state.w140 = ((state.w185)^((state.w140)));
        state.w140 = ((state.w47)& ((state.w140)));
        // w95 still holds (w63 ^ w31) ^ w39 from the opening group, so w185 = w95 ^ (w55 | w63).
        state.w185 = ((state.w55)| ((state.w63)));
        state.w185 = ((state.w95)^((state.w185)));
        state.w182 = ((state.w55)& ( ~ ((state.w95))));
        state.w182 = ((state.w155)^((state.w182)));
        state.w182 = ((state.w47)& ((state.w182)));
        state.w182 = ((state.w185)^((state.w182)));
        state.w186 = ((state.w186)& ( ~ ((state.w55))));
        state.w186 = ((state.w147)^((state.w186)));
        state.w180 = ((state.w55)& ( ~ ((state.w180))));
        state.w180 = ((state.w63)^((state.w180)));
        // w187 = (w182 ^ (w89 & ~(w180 ^ w187))) ^ w56; it keeps this value until the w22 and w14
        // groups below read it directly.
        state.w187 = ((state.w180)^((state.w187)));
        state.w187 = ((state.w89)& ( ~ ((state.w187))));
        state.w187 = ((state.w182)^((state.w187)));
        state.w187 = ((state.w187)^((state.w56)));
        state.w178 = ((state.w55)& ( ~ ((state.w178))));
        state.w178 = ((state.w95)^((state.w178)));
        state.w58 = ((state.w178)^((state.w58)));
        state.w18 = ((state.w18)& ((state.w55)));
        state.w18 = ((state.w48)^((state.w18)));
        state.w140 = ((state.w18)^((state.w140)));
        state.w140 = ((state.w89)& ( ~ ((state.w140))));
        state.w140 = ((state.w184)^((state.w140)));
        state.w10 = ((state.w140)^((state.w10)));
        // w183 = w58 ^ (w89 & (w186 ^ (w47 & ~(w181 ^ (w183 & w55))))), folded into w124, which
        // later groups read as an OR or AND-NOT mask.
        state.w183 = ((state.w183)& ((state.w55)));
        state.w183 = ((state.w181)^((state.w183)));
        state.w183 = ((state.w47)& ( ~ ((state.w183))));
        state.w183 = ((state.w186)^((state.w183)));
        state.w183 = ((state.w89)& ((state.w183)));
        state.w183 = ((state.w58)^((state.w183)));
        state.w124 = ((state.w183)^((state.w124)));
        state.w96 = ((state.w38)& ( ~ ((state.w96))));
        state.w96 = ((state.w68)^((state.w96)));
        state.w96 = ((state.w96)& ( ~ ((state.w132))));
        state.w68 = ((state.w38)& ( ~ ((state.w30))));
        state.w68 = ((state.w139)^((state.w68)));
        state.w68 = ((state.w68)& ((state.w54)));
        state.w68 = ((state.w131)^((state.w68)));
        // w131 = w125 ^ (w38 & ~w164) is folded through w104, w166 and w57 into w129, which the
        // w117 group uses as a mask.
        state.w131 = ((state.w38)& ( ~ ((state.w164))));
        state.w131 = ((state.w125)^((state.w131)));
        state.w104 = ((state.w131)^((state.w104)));
        state.w166 = ((state.w104)^((state.w166)));
        state.w57 = ((state.w166)^((state.w57)));
        state.w129 = ((state.w57)^((state.w129)));
        // w125 = w68 ^ ((w3 ^ (w54 | (w30 ^ (w38 & w125)))) & ~w76); it reads w125 before
        // overwriting it, then passes through w91 into w121.
        state.w125 = ((state.w38)& ((state.w125)));
        state.w125 = ((state.w30)^((state.w125)));
        state.w125 = ((state.w54)| ((state.w125)));
        state.w125 = ((state.w3)^((state.w125)));
        state.w125 = ((state.w125)& ( ~ ((state.w76))));
        state.w125 = ((state.w68)^((state.w125)));
        state.w91 = ((state.w125)^((state.w91)));
        state.w121 = ((state.w91)^((state.w121)));
        // After w121 absorbs w91, w91 and w125 are reused for w121 | w33 and w154 & ~w121.
        state.w91 = ((state.w121)| ((state.w33)));
        state.w125 = ((state.w154)& ( ~ ((state.w121))));
        // w66 = w127 ^ (w38 & ~w66), then w128 = w111 ^ (w76 | (w66 ^ w128)); both reach w61 via
        // w27.
        state.w66 = ((state.w38)& ( ~ ((state.w66))));
        state.w66 = ((state.w127)^((state.w66)));
        state.w128 = ((state.w66)^((state.w128)));
        state.w128 = ((state.w76)| ((state.w128)));
        state.w128 = ((state.w111)^((state.w128)));
        state.w27 = ((state.w128)^((state.w27)));
        state.w61 = ((state.w27)^((state.w61)));
        // With w61 updated, the next lines form AND and AND-NOT terms of w61 with w7, w37, w31 and
        // w15. The product w61 & w7 is computed afresh into several fields because each copy is
        // then altered separately.
        state.w27 = ((state.w61)& ( ~ ((state.w7))));
        state.w128 = ((state.w61)& ((state.w7)));
        state.w128 = ((state.w37)^((state.w128)));
        state.w111 = ((state.w61)& ((state.w137)));
        state.w66 = ((state.w61)& ((state.w7)));
        state.w66 = ((state.w141)^((state.w66)));
        state.w127 = ((state.w31)& ( ~ ((state.w61))));
        state.w68 = ((state.w61)& ( ~ ((state.w15))));
        state.w3 = ((state.w61)& ((state.w78)));
        state.w3 = ((state.w137)^((state.w3)));
        state.w57 = ((state.w61)& ( ~ ((state.w7))));
        state.w57 = ((state.w137)^((state.w57)));
        state.w166 = ((state.w61)& ( ~ ((state.w37))));
        state.w166 = ((state.w141)^((state.w166)));
        state.w104 = ((state.w52)^((state.w61)));
        // w139 = (w61 | w31) & ~w31 reduces to w61 & ~w31; with w61 = 1, w31 = 0 it is 1, and with
        // w31 = 1 it is 0.
        state.w131 = ((state.w61)| ((state.w31)));
        state.w139 = ((state.w131)& ( ~ ((state.w31))));
        state.w183 = ((state.w15)| ((state.w131)));
        state.w58 = ((state.w131)& ( ~ ((state.w15))));
        // w181 = w31 & ~(w61 & w31) reduces to w31 & ~w61; w140 and w184 then combine it with w15.
        state.w186 = ((state.w61)& ((state.w31)));
        state.w181 = ((state.w31)& ( ~ ((state.w186))));
        state.w140 = ((state.w181)& ( ~ ((state.w15))));
        state.w184 = ((state.w15)| ((state.w181)));
        state.w18 = ((state.w141)^((state.w61)));
        state.w48 = ((state.w61)& ((state.w7)));
        state.w178 = ((state.w61)^((state.w31)));
        // w95 = w7 ^ (w61 & ~w137) uses w137 = w7 & w37; since w137 is overwritten a few lines
        // later, all its reads here must come first.
        state.w95 = ((state.w61)& ( ~ ((state.w137))));
        state.w95 = ((state.w7)^((state.w95)));
        // w52 still holds w7 & ~w37 here, so the pair gives w52 = w37 ^ (w61 & ~(w7 & ~w37)).
        state.w52 = ((state.w61)& ( ~ ((state.w52))));
        state.w52 = ((state.w37)^((state.w52)));
        state.w182 = ((state.w61)& ((state.w78)));
        state.w182 = ((state.w7)^((state.w182)));
        state.w180 = ((state.w61)& ( ~ ((state.w31))));
        state.w180 = ((state.w180)& ( ~ ((state.w15))));
        state.w147 = ((state.w61)& ((state.w165)));
        state.w147 = ((state.w137)^((state.w147)));
        state.w185 = ((state.w61)& ((state.w7)));
        state.w185 = ((state.w137)^((state.w185)));
        // w137 is reused for w113 ^ (w38 & ~w30) and folded through w96 and w17 into w29, the
        // selector for the next group.
        state.w137 = ((state.w38)& ( ~ ((state.w30))));
        state.w137 = ((state.w113)^((state.w137)));
        state.w96 = ((state.w137)^((state.w96)));
        state.w17 = ((state.w96)^((state.w17)));
        state.w29 = ((state.w17)^((state.w29)));
        // Terms in this group pair a w61-derived field with w29 by AND or AND-NOT, clear bits set
        // in w53, and are often masked again by w45 with AND-NOT.
        state.w17 = ((state.w29)& ( ~ ((state.w7))));
        state.w17 = ((state.w128)^((state.w17)));
        state.w182 = ((state.w182)& ( ~ ((state.w29))));
        state.w182 = ((state.w18)^((state.w182)));
        state.w18 = ((state.w111)& ( ~ ((state.w29))));
        state.w18 = ((state.w37)^((state.w18)));
        state.w18 = ((state.w18)& ( ~ ((state.w53))));
        state.w147 = ((state.w147)& ( ~ ((state.w29))));
        state.w147 = ((state.w48)^((state.w147)));
        state.w141 = ((state.w141)| ((state.w29)));
        state.w141 = ((state.w66)^((state.w141)));
        state.w141 = ((state.w141)& ( ~ ((state.w53))));
        state.w66 = ((state.w185)& ( ~ ((state.w29))));
        state.w66 = ((state.w78)^((state.w66)));
        state.w66 = ((state.w66)& ( ~ ((state.w53))));
        state.w78 = ((state.w165)& ( ~ ((state.w29))));
        state.w78 = ((state.w185)^((state.w78)));
        state.w78 = ((state.w78)& ( ~ ((state.w53))));
        state.w78 = ((state.w147)^((state.w78)));
        state.w78 = ((state.w45)& ( ~ ((state.w78))));
        state.w147 = ((state.w29)& ( ~ ((state.w7))));
        state.w147 = ((state.w165)^((state.w147)));
        state.w165 = ((state.w3)& ( ~ ((state.w29))));
        state.w165 = ((state.w52)^((state.w165)));
        state.w66 = ((state.w165)^((state.w66)));
        state.w66 = ((state.w45)& ( ~ ((state.w66))));
        // w165 = w21 & ~w29 reads the w21 updated by the w42 group.
        state.w165 = ((state.w21)& ( ~ ((state.w29))));
        state.w52 = ((state.w29)| ((state.w104)));
        state.w52 = ((state.w52)& ( ~ ((state.w53))));
        state.w166 = ((state.w166)| ((state.w29)));
        state.w166 = ((state.w57)^((state.w166)));
        state.w166 = ((state.w53)| ((state.w166)));
        state.w166 = ((state.w17)^((state.w166)));
        state.w78 = ((state.w166)^((state.w78)));
        // Folds the combined w166 and w78 chains into w2.
        state.w2 = ((state.w78)^((state.w2)));
        state.w78 = ((state.w29)& ((state.w27)));
        state.w78 = ((state.w78)& ( ~ ((state.w53))));
        state.w78 = ((state.w147)^((state.w78)));
        state.w78 = ((state.w45)& ( ~ ((state.w78))));
        state.w147 = ((state.w95)& ( ~ ((state.w29))));
        state.w147 = ((state.w128)^((state.w147)));
        state.w52 = ((state.w147)^((state.w52)));
        state.w66 = ((state.w52)^((state.w66)));
        // w159 absorbs w66 here; w159 later masks the w32 and w76 terms.
        state.w159 = ((state.w66)^((state.w159)));
        state.w111 = ((state.w29)& ( ~ ((state.w111))));
        state.w111 = ((state.w95)^((state.w111)));
        state.w18 = ((state.w111)^((state.w18)));
        state.w104 = ((state.w29)& ( ~ ((state.w104))));
        state.w104 = ((state.w128)^((state.w104)));
        state.w141 = ((state.w104)^((state.w141)));
        state.w141 = ((state.w45)& ( ~ ((state.w141))));
        state.w141 = ((state.w18)^((state.w141)));
        // w4 absorbs w141; w4 is later combined with w50 and then with w26.
        state.w4 = ((state.w141)^((state.w4)));
        state.w27 = ((state.w29)& ((state.w27)));
        state.w27 = ((state.w3)^((state.w27)));
        state.w27 = ((state.w53)| ((state.w27)));
        state.w27 = ((state.w182)^((state.w27)));
        state.w78 = ((state.w27)^((state.w78)));
        state.w22 = ((state.w78)^((state.w22)));
        // After w22 absorbs w78, the next lines form w187 | w22, w187 ^ w22, w187 & ~w22 and w22 &
        // ~w187. w3 = (w187 & ~w22) | w22 equals w187 | w22, and w18 = w22 & ~(w22 & ~w187) equals
        // w22 & w187, the same as w104.
        state.w78 = ((state.w187)| ((state.w22)));
        state.w27 = ((state.w187)^((state.w22)));
        state.w182 = ((state.w187)& ( ~ ((state.w22))));
        state.w3 = ((state.w182)| ((state.w22)));
        state.w141 = ((state.w22)& ( ~ ((state.w187))));
        state.w18 = ((state.w22)& ( ~ ((state.w141))));
        state.w104 = ((state.w22)& ((state.w187)));
        // Starts a group on w44: the masked w0 is XORed into w71, and the result passes through
        // w114 and w102 into w44.
        state.w71 = ((state.w0)^((state.w71)));
        state.w114 = ((state.w71)^((state.w114)));
        state.w114 = ((state.w117)& ( ~ ((state.w114))));
        state.w114 = ((state.w94)^((state.w114)));
        state.w102 = ((state.w114)^((state.w102)));
        state.w44 = ((state.w102)^((state.w44)));
        state.w102 = ((state.w44)& ( ~ ((state.w132))));
        // w114 and w102 both end up as w44 & ~w132 & ~w122.
        state.w114 = ((state.w102)& ( ~ ((state.w122))));
        state.w102 = ((state.w102)& ( ~ ((state.w122))));
        state.w94 = ((state.w132)| ((state.w44)));
        // w71 = w94 ^ (w122 | w94), which equals w122 & ~w94; for w122 = 1, w94 = 0 the result is
        // 1.
        state.w71 = ((state.w122)| ((state.w94)));
        state.w71 = ((state.w94)^((state.w71)));
        state.w82 = ((state.w71)^((state.w82)));
        state.w82 = ((state.w36)| ((state.w82)));
        // Since w94 = w132 | w44, w94 & ~w132 equals w44 & ~w132, so w71 becomes w122 | (w44 &
        // ~w132).
        state.w71 = ((state.w94)& ( ~ ((state.w132))));
        state.w71 = ((state.w122)| ((state.w71)));
        state.w102 = ((state.w94)^((state.w102)));
        state.w102 = ((state.w56)& ( ~ ((state.w102))));
        state.w102 = ((state.w132)^((state.w102)));
        state.w162 = ((state.w102)^((state.w162)));
        state.w162 = ((state.w108)| ((state.w162)));
        state.w102 = ((state.w132)& ( ~ ((state.w44))));
        state.w99 = ((state.w102)^((state.w99)));
        state.w99 = ((state.w56)& ((state.w99)));
        state.w82 = ((state.w99)^((state.w82)));
        state.w82 = ((state.w82)& ( ~ ((state.w108))));
        state.w99 = ((state.w102)& ( ~ ((state.w122))));
        state.w99 = ((state.w99)& ( ~ ((state.w56))));
        state.w99 = ((state.w36)| ((state.w99)));
        state.w102 = ((state.w102)& ( ~ ((state.w122))));
        state.w102 = ((state.w94)^((state.w102)));
        state.w101 = ((state.w102)^((state.w101)));
        state.w101 = ((state.w36)| ((state.w101)));
        // w102 is repurposed as w44 ^ w132; w0 = w94 ^ (w122 | w102) is then read by the w128 step
        // and the later w71 step.
        state.w102 = ((state.w44)^((state.w132)));
        state.w0 = ((state.w122)| ((state.w102)));
        state.w0 = ((state.w94)^((state.w0)));
        state.w128 = ((state.w56)& ( ~ ((state.w0))));
        state.w114 = ((state.w102)^((state.w114)));
        state.w114 = ((state.w56)| ((state.w114)));
        state.w111 = ((state.w44)& ((state.w132)));
        state.w72 = ((state.w111)^((state.w72)));
        state.w72 = ((state.w36)| ((state.w72)));
        state.w95 = ((state.w111)& ( ~ ((state.w122))));
        state.w95 = ((state.w94)^((state.w95)));
        state.w95 = ((state.w36)| ((state.w95)));
        // w66 = (w122 | w111) ^ w111 reduces to w122 & ~w111.
        state.w66 = ((state.w122)| ((state.w111)));
        state.w66 = ((state.w111)^((state.w66)));
        state.w163 = ((state.w66)^((state.w163)));
        state.w163 = ((state.w36)| ((state.w163)));
        state.w66 = ((state.w111)& ((state.w56)));
        state.w52 = ((state.w122)| ((state.w111)));
        state.w52 = ((state.w102)^((state.w52)));
        state.w66 = ((state.w52)^((state.w66)));
        state.w99 = ((state.w66)^((state.w99)));
        // w66 = w132 & ~(w44 & w132), which equals w132 & ~w44.
        state.w66 = ((state.w132)& ( ~ ((state.w111))));
        state.w52 = ((state.w122)| ((state.w66)));
        state.w52 = ((state.w56)& ( ~ ((state.w52))));
        state.w147 = ((state.w122)| ((state.w66)));
        state.w147 = ((state.w94)^((state.w147)));
        state.w52 = ((state.w147)^((state.w52)));
        state.w95 = ((state.w52)^((state.w95)));
        state.w95 = ((state.w95)& ( ~ ((state.w108))));
        // w66 is folded through w71, w156, w72 and w162 into w23.
        state.w71 = ((state.w66)^((state.w71)));
        state.w156 = ((state.w71)^((state.w156)));
        state.w72 = ((state.w156)^((state.w72)));
        state.w162 = ((state.w72)^((state.w162)));
        state.w23 = ((state.w162)^((state.w23)));
        // With w23 updated, this group combines w23 with w61, w131, w186 and w178, which still
        // hold the w61 and w31 terms built above, then masks with w7, w15 or w39.
        state.w162 = ((state.w139)^((state.w23)));
        state.w72 = ((state.w15)| ((state.w162)));
        state.w156 = ((state.w162)& ((state.w15)));
        state.w156 = ((state.w162)^((state.w156)));
        state.w156 = ((state.w7)& ( ~ ((state.w156))));
        state.w162 = ((state.w23)& ( ~ ((state.w186))));
        state.w162 = ((state.w131)^((state.w162)));
        state.w68 = ((state.w162)^((state.w68)));
        state.w68 = ((state.w7)& ( ~ ((state.w68))));
        state.w66 = ((state.w23)& ((state.w178)));
        state.w66 = ((state.w131)^((state.w66)));
        state.w66 = ((state.w15)| ((state.w66)));
        state.w52 = ((state.w23)& ( ~ ((state.w131))));
        state.w52 = ((state.w127)^((state.w52)));
        state.w72 = ((state.w52)^((state.w72)));
        state.w72 = ((state.w7)& ( ~ ((state.w72))));
        state.w52 = ((state.w23)& ((state.w61)));
        state.w66 = ((state.w52)^((state.w66)));
        state.w72 = ((state.w66)^((state.w72)));
        state.w72 = ((state.w39)& ((state.w72)));
        state.w66 = ((state.w23)& ( ~ ((state.w186))));
        state.w66 = ((state.w127)^((state.w66)));
        state.w180 = ((state.w66)^((state.w180)));
        state.w68 = ((state.w180)^((state.w68)));
        state.w68 = ((state.w39)& ((state.w68)));
        state.w180 = ((state.w23)& ((state.w61)));
        state.w180 = ((state.w31)^((state.w180)));
        state.w140 = ((state.w180)^((state.w140)));
        state.w140 = ((state.w7)& ((state.w140)));
        state.w180 = ((state.w23)& ( ~ ((state.w131))));
        state.w180 = ((state.w139)^((state.w180)));
        state.w140 = ((state.w180)^((state.w140)));
        state.w140 = ((state.w39)& ( ~ ((state.w140))));
        state.w178 = ((state.w23)& ( ~ ((state.w178))));
        state.w178 = ((state.w186)^((state.w178)));
        state.w58 = ((state.w178)^((state.w58)));
        state.w178 = ((state.w23)& ((state.w131)));
        state.w178 = ((state.w181)^((state.w178)));
        state.w184 = ((state.w178)^((state.w184)));
        state.w184 = ((state.w7)& ((state.w184)));
        state.w83 = ((state.w178)^((state.w83)));
        state.w81 = ((state.w83)^((state.w81)));
        state.w140 = ((state.w81)^((state.w140)));
        // XORs w122 into w140, reading w122 before it is rebuilt in a later step.
        state.w140 = ((state.w140)^((state.w122)));
        state.w81 = ((state.w23)& ((state.w61)));
        state.w81 = ((state.w61)^((state.w81)));
        state.w81 = ((state.w81)& ((state.w15)));
        state.w81 = ((state.w7)& ( ~ ((state.w81))));
        state.w81 = ((state.w58)^((state.w81)));
        state.w58 = ((state.w23)& ( ~ ((state.w131))));
        state.w58 = ((state.w131)^((state.w58)));
        state.w183 = ((state.w58)^((state.w183)));
        state.w183 = ((state.w7)& ((state.w183)));
        state.w183 = ((state.w39)& ( ~ ((state.w183))));
        state.w183 = ((state.w81)^((state.w183)));
        // w32 absorbs w183; the next lines store w32 & ~w159 in three separate fields and form
        // w159 | w32. w131 = w32 ^ (w159 | w32) equals w159 & ~w32.
        state.w32 = ((state.w183)^((state.w32)));
        state.w183 = ((state.w32)& ( ~ ((state.w159))));
        state.w81 = ((state.w32)& ( ~ ((state.w159))));
        state.w58 = ((state.w32)& ( ~ ((state.w159))));
        state.w131 = ((state.w159)| ((state.w32)));
        state.w131 = ((state.w32)^((state.w131)));
        state.w83 = ((state.w159)| ((state.w32)));
        state.w178 = ((state.w23)& ( ~ ((state.w61))));
        state.w178 = ((state.w139)^((state.w178)));
        state.w139 = ((state.w178)^((state.w15)));
        state.w184 = ((state.w139)^((state.w184)));
        state.w68 = ((state.w184)^((state.w68)));
        // w50 absorbs w68, then the OR, AND, XOR and both AND-NOT forms of w50 and w4 are stored.
        // w186 = w4 & ~(w4 & ~w50) equals w4 & w50, and w66 = w4 | (w50 & ~w4) equals w4 | w50.
        state.w50 = ((state.w68)^((state.w50)));
        state.w68 = ((state.w4)| ((state.w50)));
        state.w184 = ((state.w50)& ((state.w4)));
        state.w139 = ((state.w50)^((state.w4)));
        state.w181 = ((state.w4)& ( ~ ((state.w50))));
        state.w186 = ((state.w4)& ( ~ ((state.w181))));
        state.w180 = ((state.w50)& ( ~ ((state.w4))));
        state.w66 = ((state.w4)| ((state.w180)));
        // w178 = w162 ^ (w15 | w178), folded via w156 and w72 into w54.
        state.w178 = ((state.w15)| ((state.w178)));
        state.w178 = ((state.w162)^((state.w178)));
        state.w156 = ((state.w178)^((state.w156)));
        state.w72 = ((state.w156)^((state.w72)));
        state.w54 = ((state.w72)^((state.w54)));
        // w71 = (w0 ^ (w56 | w71)) & ~w36 reads w0 = w94 ^ (w122 | w102) set in the w44 group.
        state.w71 = ((state.w56)| ((state.w71)));
        state.w71 = ((state.w0)^((state.w71)));
        state.w71 = ((state.w71)& ( ~ ((state.w36))));
        state.w111 = ((state.w56)| ((state.w111)));
        state.w163 = ((state.w111)^((state.w163)));
        state.w163 = ((state.w108)| ((state.w163)));
        state.w163 = ((state.w99)^((state.w163)));
        // w117 absorbs w163 = w99 ^ (w108 | ((w56 | w111) ^ w163)); the updated w117 drives the
        // following group with w134, w11, w161, w41 and w129.
        state.w117 = ((state.w163)^((state.w117)));
        state.w163 = ((state.w117)& ( ~ ((state.w134))));
        state.w99 = ((state.w163)& ( ~ ((state.w11))));
        state.w99 = ((state.w117)^((state.w99)));
        state.w111 = ((state.w161)| ((state.w99)));
        state.w111 = ((state.w117)^((state.w111)));
        state.w111 = ((state.w41)| ((state.w111)));
        // w56 and w0 both take w163 & ~w161; each copy is then altered separately.
        state.w56 = ((state.w163)& ( ~ ((state.w161))));
        state.w0 = ((state.w163)& ( ~ ((state.w161))));
        state.w158 = ((state.w117)& ( ~ ((state.w158))));
        state.w158 = ((state.w1)^((state.w158)));
        // w1 = w129 & w158 must be taken before w158 is reused for w134 & ~w117.
        state.w1 = ((state.w129)& ((state.w158)));
        state.w72 = ((state.w117)| ((state.w67)));
        state.w72 = ((state.w72)& ( ~ ((state.w129))));
        state.w72 = ((state.w158)^((state.w72)));
        state.w158 = ((state.w134)& ( ~ ((state.w117))));
        state.w156 = ((state.w158)& ( ~ ((state.w11))));
        state.w178 = ((state.w156)& ( ~ ((state.w161))));
        state.w156 = ((state.w161)| ((state.w156)));
        state.w130 = ((state.w117)| ((state.w130)));
        state.w130 = ((state.w64)^((state.w130)));
        state.w1 = ((state.w130)^((state.w1)));
        // w130 = w134 | w117; several fields below take w130 & ~w11, each copy then changed in its
        // own way.
        state.w130 = ((state.w134)| ((state.w117)));
        state.w162 = ((state.w11)| ((state.w130)));
        state.w127 = ((state.w161)| ((state.w130)));
        state.w127 = ((state.w130)^((state.w127)));
        state.w52 = ((state.w130)& ( ~ ((state.w11))));
        state.w52 = ((state.w134)^((state.w52)));
        state.w0 = ((state.w52)^((state.w0)));
        state.w0 = ((state.w41)| ((state.w0)));
        state.w52 = ((state.w130)& ( ~ ((state.w11))));
        state.w147 = ((state.w130)& ( ~ ((state.w11))));
        state.w94 = ((state.w130)& ( ~ ((state.w117))));
        state.w166 = ((state.w11)| ((state.w94)));
        state.w166 = ((state.w163)^((state.w166)));
        state.w17 = ((state.w130)& ( ~ ((state.w11))));
        state.w17 = ((state.w161)| ((state.w17)));
        state.w168 = ((state.w117)& ((state.w168)));
        state.w168 = ((state.w129)& ( ~ ((state.w168))));
        // w57 = w134 & w117, so w96 = w117 & ~w57 reduces to w117 & ~w134.
        state.w57 = ((state.w134)& ((state.w117)));
        state.w185 = ((state.w57)& ( ~ ((state.w11))));
        state.w185 = ((state.w117)^((state.w185)));
        state.w48 = ((state.w161)| ((state.w185)));
        state.w185 = ((state.w185)& ((state.w161)));
        state.w185 = ((state.w117)^((state.w185)));
        state.w185 = ((state.w41)| ((state.w185)));
        state.w96 = ((state.w117)& ( ~ ((state.w57))));
        state.w137 = ((state.w11)| ((state.w96)));
        state.w137 = ((state.w130)^((state.w137)));
        state.w156 = ((state.w137)^((state.w156)));
        state.w111 = ((state.w156)^((state.w111)));
        state.w147 = ((state.w96)^((state.w147)));
        state.w73 = ((state.w147)^((state.w73)));
        state.w73 = ((state.w73)& ( ~ ((state.w41))));
        state.w73 = ((state.w127)^((state.w73)));
        state.w73 = ((state.w112)& ( ~ ((state.w73))));
        state.w178 = ((state.w57)^((state.w178)));
        state.w127 = ((state.w57)& ( ~ ((state.w11))));
        state.w127 = ((state.w158)^((state.w127)));
        state.w158 = ((state.w11)| ((state.w117)));
        state.w158 = ((state.w130)^((state.w158)));
        state.w158 = ((state.w161)& ( ~ ((state.w158))));
        state.w158 = ((state.w117)^((state.w158)));
        state.w158 = ((state.w158)& ( ~ ((state.w41))));
        state.w6 = ((state.w6)& ( ~ ((state.w117))));
        // These six lines give w74 = w1 ^ (w161 | (w176 ^ (w129 & (w98 ^ (w117 & w74))))), folded
        // into w42; w176 and w98 are read here with their entry values, before both are reused
        // below.
        state.w74 = ((state.w117)& ((state.w74)));
        state.w74 = ((state.w98)^((state.w74)));
        state.w74 = ((state.w129)& ((state.w74)));
        state.w74 = ((state.w176)^((state.w74)));
        state.w74 = ((state.w161)| ((state.w74)));
        state.w74 = ((state.w1)^((state.w74)));
        state.w42 = ((state.w74)^((state.w42)));
        // w74 is rebuilt as w124 | (w50 ^ (w42 & ~w186)), with w186 = w4 & w50; w1 takes w42 &
        // ~w180.
        state.w74 = ((state.w42)& ( ~ ((state.w186))));
        state.w74 = ((state.w50)^((state.w74)));
        state.w74 = ((state.w124)| ((state.w74)));
        state.w1 = ((state.w42)& ( ~ ((state.w180))));
        state.w176 = ((state.w134)^((state.w117)));
        state.w98 = ((state.w176)& ( ~ ((state.w11))));
        state.w98 = ((state.w57)^((state.w98)));
        state.w48 = ((state.w98)^((state.w48)));
        state.w185 = ((state.w48)^((state.w185)));
        state.w162 = ((state.w176)^((state.w162)));
        state.w17 = ((state.w162)^((state.w17)));
        state.w0 = ((state.w17)^((state.w0)));
        state.w73 = ((state.w0)^((state.w73)));
        // w14 absorbs w73; the next lines combine w14 with the w187 and w22 products built above.
        state.w14 = ((state.w73)^((state.w14)));
        // w73 = w187 ^ (w14 & w187) reduces to w187 & ~w14.
        state.w73 = ((state.w14)& ((state.w187)));
        state.w73 = ((state.w187)^((state.w73)));
        state.w0 = ((state.w78)^((state.w14)));
        state.w17 = ((state.w14)& ((state.w187)));
        state.w17 = ((state.w22)^((state.w17)));
        state.w162 = ((state.w14)& ((state.w141)));
        state.w48 = ((state.w14)& ( ~ ((state.w187))));
        state.w48 = ((state.w187)^((state.w48)));
        state.w98 = ((state.w14)& ((state.w22)));
        state.w98 = ((state.w141)^((state.w98)));
        state.w57 = ((state.w14)& ((state.w182)));
        state.w57 = ((state.w3)^((state.w57)));
        state.w3 = ((state.w14)& ((state.w3)));
        state.w3 = ((state.w104)^((state.w3)));
        state.w130 = ((state.w14)& ( ~ ((state.w27))));
        state.w130 = ((state.w141)^((state.w130)));
        state.w147 = ((state.w14)& ( ~ ((state.w187))));
        state.w147 = ((state.w22)^((state.w147)));
        state.w96 = ((state.w14)& ( ~ ((state.w187))));
        state.w96 = ((state.w182)^((state.w96)));
        state.w156 = ((state.w14)& ((state.w27)));
        state.w156 = ((state.w27)^((state.w156)));
        state.w137 = ((state.w14)& ( ~ ((state.w78))));
        state.w137 = ((state.w104)^((state.w137)));
        state.w104 = ((state.w14)& ((state.w187)));
        state.w104 = ((state.w182)^((state.w104)));
        // The next lines give w56 = w158 ^ (w112 & ~((w182 ^ w56) & ~w41)), with w182 = w163 ^
        // (w176 & ~w11); it is folded into w36, while w182's later form goes into w105.
        state.w182 = ((state.w176)& ( ~ ((state.w11))));
        state.w182 = ((state.w163)^((state.w182)));
        state.w56 = ((state.w182)^((state.w56)));
        state.w56 = ((state.w56)& ( ~ ((state.w41))));
        state.w56 = ((state.w112)& ( ~ ((state.w56))));
        state.w182 = ((state.w161)| ((state.w176)));
        state.w182 = ((state.w99)^((state.w182)));
        state.w182 = ((state.w182)& ( ~ ((state.w41))));
        state.w182 = ((state.w178)^((state.w182)));
        state.w182 = ((state.w112)& ((state.w182)));
        state.w182 = ((state.w111)^((state.w182)));
        state.w105 = ((state.w182)^((state.w105)));
        state.w52 = ((state.w176)^((state.w52)));
        state.w52 = ((state.w161)| ((state.w52)));
        state.w52 = ((state.w166)^((state.w52)));
        state.w158 = ((state.w52)^((state.w158)));
        state.w56 = ((state.w158)^((state.w56)));
        state.w36 = ((state.w56)^((state.w36)));
        // w172 is masked with ~w117 first; the w173 chain then gives w173 = w72 ^ (w161 | (w172 ^
        // (w129 & (w97 ^ (w117 & w173))))), folded into w38.
        state.w172 = ((state.w172)& ( ~ ((state.w117))));
        state.w93 = ((state.w117)& ((state.w93)));
        state.w93 = ((state.w129)& ((state.w93)));
        state.w119 = ((state.w117)& ( ~ ((state.w119))));
        state.w119 = ((state.w177)^((state.w119)));
        state.w119 = ((state.w129)& ((state.w119)));
        state.w119 = ((state.w6)^((state.w119)));
        state.w119 = ((state.w161)| ((state.w119)));
        state.w173 = ((state.w117)& ((state.w173)));
        state.w173 = ((state.w97)^((state.w173)));
        state.w173 = ((state.w129)& ((state.w173)));
        state.w173 = ((state.w172)^((state.w173)));
        state.w173 = ((state.w161)| ((state.w173)));
        state.w173 = ((state.w72)^((state.w173)));
        state.w38 = ((state.w173)^((state.w38)));
        state.w173 = ((state.w161)| ((state.w117)));
        state.w173 = ((state.w127)^((state.w173)));
        state.w173 = ((state.w41)| ((state.w173)));
        state.w174 = ((state.w117)& ( ~ ((state.w174))));
        state.w174 = ((state.w60)^((state.w174)));
        state.w60 = ((state.w11)| ((state.w117)));
        state.w60 = ((state.w161)| ((state.w60)));
        state.w60 = ((state.w94)^((state.w60)));
        state.w173 = ((state.w60)^((state.w173)));
        state.w173 = ((state.w112)& ( ~ ((state.w173))));
        state.w173 = ((state.w185)^((state.w173)));
        // w76 absorbs w173; the next lines form combinations of w32, w76 and w159, for example w6
        // = (w76 & w32) ^ w159.
        state.w76 = ((state.w173)^((state.w76)));
        state.w173 = ((state.w32)| ((state.w76)));
        state.w185 = ((state.w159)| ((state.w173)));
        state.w173 = ((state.w159)| ((state.w173)));
        state.w173 = ((state.w76)^((state.w173)));
        state.w60 = ((state.w76)^((state.w32)));
        state.w94 = ((state.w159)| ((state.w60)));
        state.w127 = ((state.w60)& ( ~ ((state.w159))));
        state.w72 = ((state.w60)^((state.w159)));
        state.w172 = ((state.w32)& ( ~ ((state.w76))));
        state.w97 = ((state.w32)& ( ~ ((state.w172))));
        state.w97 = ((state.w159)| ((state.w97)));
        state.w97 = ((state.w172)^((state.w97)));
        state.w183 = ((state.w172)^((state.w183)));
        state.w127 = ((state.w172)^((state.w127)));
        state.w6 = ((state.w76)& ((state.w32)));
        state.w6 = ((state.w6)^((state.w159)));
        state.w177 = ((state.w76)& ( ~ ((state.w32))));
        state.w56 = ((state.w32)| ((state.w177)));
        state.w94 = ((state.w56)^((state.w94)));
        state.w56 = ((state.w56)& ( ~ ((state.w159))));
        state.w56 = ((state.w76)^((state.w56)));
        state.w158 = ((state.w159)| ((state.w177)));
        state.w158 = ((state.w60)^((state.w158)));
        state.w60 = ((state.w177)& ( ~ ((state.w159))));
        state.w58 = ((state.w177)^((state.w58)));
        state.w171 = ((state.w117)& ( ~ ((state.w171))));
        state.w171 = ((state.w154)^((state.w171)));
        state.w171 = ((state.w129)& ( ~ ((state.w171))));
        state.w171 = ((state.w174)^((state.w171)));
        state.w119 = ((state.w171)^((state.w119)));
        // w24 absorbs w119; the next group combines the w32, w76 and w159 terms with w24 and masks
        // them with w86.
        state.w24 = ((state.w119)^((state.w24)));
        state.w173 = ((state.w173)& ( ~ ((state.w24))));
        state.w173 = ((state.w72)^((state.w173)));
        state.w119 = ((state.w131)& ((state.w24)));
        state.w119 = ((state.w83)^((state.w119)));
        state.w119 = ((state.w86)& ( ~ ((state.w119))));
        state.w56 = ((state.w24)| ((state.w56)));
        state.w81 = ((state.w24)& ( ~ ((state.w81))));
        state.w81 = ((state.w94)^((state.w81)));
        state.w131 = ((state.w131)& ((state.w24)));
        state.w131 = ((state.w185)^((state.w131)));
        state.w119 = ((state.w131)^((state.w119)));
        state.w131 = ((state.w172)& ( ~ ((state.w24))));
        state.w131 = ((state.w172)^((state.w131)));
        state.w131 = ((state.w86)& ( ~ ((state.w131))));
        state.w131 = ((state.w81)^((state.w131)));
        state.w158 = ((state.w24)& ( ~ ((state.w158))));
        state.w158 = ((state.w72)^((state.w158)));
        state.w83 = ((state.w24)& ( ~ ((state.w83))));
        state.w83 = ((state.w127)^((state.w83)));
        state.w83 = ((state.w86)& ( ~ ((state.w83))));
        state.w83 = ((state.w56)^((state.w83)));
        state.w172 = ((state.w24)& ( ~ ((state.w172))));
        state.w172 = ((state.w76)^((state.w172)));
        state.w172 = ((state.w86)& ( ~ ((state.w172))));
        state.w172 = ((state.w173)^((state.w172)));
        state.w97 = ((state.w97)^((state.w24)));
        state.w173 = ((state.w24)& ( ~ ((state.w6))));
        state.w173 = ((state.w76)^((state.w173)));
        state.w173 = ((state.w173)& ((state.w86)));
        state.w173 = ((state.w97)^((state.w173)));
        state.w6 = ((state.w24)| ((state.w6)));
        state.w6 = ((state.w72)^((state.w6)));
        state.w6 = ((state.w86)& ( ~ ((state.w6))));
        state.w72 = ((state.w32)| ((state.w24)));
        state.w58 = ((state.w58)& ((state.w24)));
        state.w58 = ((state.w183)^((state.w58)));
        state.w58 = ((state.w86)& ( ~ ((state.w58))));
        state.w58 = ((state.w158)^((state.w58)));
        state.w158 = ((state.w24)& ( ~ ((state.w32))));
        state.w60 = ((state.w60)& ((state.w24)));
        state.w60 = ((state.w32)^((state.w60)));
        state.w6 = ((state.w60)^((state.w6)));
        state.w60 = ((state.w24)& ( ~ ((state.w32))));
        // w93 becomes ((w136 ^ (w117 & w175)) ^ (w129 & w117 & w93)) & ~w161, then is XORed with
        // w168 and with the w44 that absorbed w102.
        state.w175 = ((state.w117)& ((state.w175)));
        state.w175 = ((state.w136)^((state.w175)));
        state.w93 = ((state.w175)^((state.w93)));
        state.w93 = ((state.w93)& ( ~ ((state.w161))));
        state.w64 = ((state.w117)& ( ~ ((state.w64))));
        state.w64 = ((state.w167)^((state.w64)));
        state.w168 = ((state.w64)^((state.w168)));
        state.w93 = ((state.w168)^((state.w93)));
        state.w93 = ((state.w93)^((state.w44)));
        // w122 = w102 ^ (w44 & ~w122), with w102 = w44 ^ w132; it passes through w114, w71 and w95
        // into w115.
        state.w122 = ((state.w44)& ( ~ ((state.w122))));
        state.w122 = ((state.w102)^((state.w122)));
        state.w114 = ((state.w122)^((state.w114)));
        state.w71 = ((state.w114)^((state.w71)));
        state.w95 = ((state.w71)^((state.w95)));
        state.w115 = ((state.w95)^((state.w115)));
        // With w115 updated, terms of w115, w9, w134 and w63 are built and masked by w89 and w112.
        state.w95 = ((state.w9)& ( ~ ((state.w115))));
        state.w71 = ((state.w134)& ((state.w95)));
        state.w114 = ((state.w115)& ((state.w9)));
        state.w102 = ((state.w134)& ((state.w114)));
        state.w102 = ((state.w95)^((state.w102)));
        state.w102 = ((state.w63)| ((state.w102)));
        // w95 = (w134 & ~(w9 | w115) & w63) ^ w100, where w100 still holds w9 ^ w134.
        state.w95 = ((state.w9)| ((state.w115)));
        state.w95 = ((state.w134)& ( ~ ((state.w95))));
        state.w95 = ((state.w95)& ((state.w63)));
        state.w95 = ((state.w100)^((state.w95)));
        state.w100 = ((state.w115)& ( ~ ((state.w9))));
        state.w44 = ((state.w134)& ((state.w100)));
        state.w44 = ((state.w100)^((state.w44)));
        state.w44 = ((state.w44)& ((state.w63)));
        state.w71 = ((state.w100)^((state.w71)));
        state.w168 = ((state.w63)| ((state.w71)));
        state.w71 = ((state.w71)& ((state.w63)));
        state.w100 = ((state.w9)| ((state.w100)));
        state.w64 = ((state.w134)& ((state.w100)));
        state.w64 = ((state.w114)^((state.w64)));
        state.w71 = ((state.w64)^((state.w71)));
        state.w100 = ((state.w100)^((state.w134)));
        state.w100 = ((state.w63)& ((state.w100)));
        state.w100 = ((state.w142)^((state.w100)));
        state.w100 = ((state.w89)& ( ~ ((state.w100))));
        state.w142 = ((state.w115)& ( ~ ((state.w63))));
        state.w142 = ((state.w148)^((state.w142)));
        state.w142 = ((state.w89)& ( ~ ((state.w142))));
        state.w142 = ((state.w71)^((state.w142)));
        state.w142 = ((state.w142)& ( ~ ((state.w112))));
        state.w71 = ((state.w115)^((state.w9)));
        state.w144 = ((state.w71)^((state.w144)));
        state.w144 = ((state.w89)& ((state.w144)));
        state.w144 = ((state.w95)^((state.w144)));
        state.w95 = ((state.w134)& ( ~ ((state.w71))));
        state.w95 = ((state.w9)^((state.w95)));
        state.w148 = ((state.w63)| ((state.w95)));
        state.w95 = ((state.w63)| ((state.w95)));
        state.w64 = ((state.w134)& ( ~ ((state.w71))));
        state.w64 = ((state.w115)^((state.w64)));
        state.w95 = ((state.w64)^((state.w95)));
        state.w95 = ((state.w89)& ( ~ ((state.w95))));
        state.w95 = ((state.w168)^((state.w95)));
        state.w95 = ((state.w95)& ( ~ ((state.w112))));
        state.w168 = ((state.w134)& ( ~ ((state.w71))));
        state.w168 = ((state.w63)| ((state.w168)));
        state.w114 = ((state.w134)& ( ~ ((state.w115))));
        state.w114 = ((state.w71)^((state.w114)));
        state.w114 = ((state.w114)^((state.w63)));
        state.w138 = ((state.w115)^((state.w138)));
        state.w102 = ((state.w138)^((state.w102)));
        state.w19 = ((state.w102)^((state.w19)));
        state.w95 = ((state.w19)^((state.w95)));
        // w30 absorbs the sum of w138, w102, w19 and w95; the next line clears w17's bits wherever
        // the new w30 is 1.
        state.w30 = ((state.w95)^((state.w30)));
        state.w17 = ((state.w17)& ( ~ ((state.w30))));
        state.w95 = ((state.w89)& ((state.w138)));
        state.w95 = ((state.w114)^((state.w95)));
        state.w142 = ((state.w95)^((state.w142)));
        // w40 absorbs w142; the following lines form combinations of w40, w24 and w32.
        state.w40 = ((state.w142)^((state.w40)));
        state.w142 = ((state.w40)^((state.w24)));
        state.w95 = ((state.w32)| ((state.w40)));
        state.w95 = ((state.w142)^((state.w95)));
        state.w114 = ((state.w40)& ( ~ ((state.w24))));
        state.w19 = ((state.w114)& ( ~ ((state.w32))));
        state.w102 = ((state.w114)& ( ~ ((state.w32))));
        state.w167 = ((state.w24)| ((state.w114)));
        state.w175 = ((state.w167)& ( ~ ((state.w32))));
        state.w136 = ((state.w167)& ( ~ ((state.w32))));
        state.w136 = ((state.w24)^((state.w136)));
        state.w60 = ((state.w114)^((state.w60)));
        state.w183 = ((state.w114)& ( ~ ((state.w32))));
        state.w183 = ((state.w24)^((state.w183)));
        state.w97 = ((state.w40)| ((state.w24)));
        state.w72 = ((state.w97)^((state.w72)));
        state.w97 = ((state.w40)& ( ~ ((state.w32))));
        state.w56 = ((state.w24)& ( ~ ((state.w40))));
        state.w102 = ((state.w56)^((state.w102)));
        state.w127 = ((state.w24)& ( ~ ((state.w56))));
        state.w175 = ((state.w127)^((state.w175)));
        state.w81 = ((state.w32)| ((state.w127)));
        state.w81 = ((state.w56)^((state.w81)));
        state.w185 = ((state.w56)& ( ~ ((state.w32))));
        state.w185 = ((state.w167)^((state.w185)));
        state.w167 = ((state.w56)^((state.w32)));
        state.w94 = ((state.w40)& ( ~ ((state.w32))));
        state.w94 = ((state.w40)^((state.w94)));
        state.w171 = ((state.w40)& ((state.w24)));
        state.w171 = ((state.w171)& ( ~ ((state.w32))));
        state.w171 = ((state.w127)^((state.w171)));
        state.w148 = ((state.w138)^((state.w148)));
        state.w148 = ((state.w89)& ((state.w148)));
        state.w168 = ((state.w138)^((state.w168)));
        state.w148 = ((state.w168)^((state.w148)));
        state.w148 = ((state.w148)| ((state.w112)));
        state.w148 = ((state.w144)^((state.w148)));
        // w12 absorbs w148 after it is combined with w89, w112 and w144.
        state.w12 = ((state.w148)^((state.w12)));
        state.w148 = ((state.w134)& ((state.w115)));
        state.w148 = ((state.w71)^((state.w148)));
        state.w71 = ((state.w63)& ((state.w148)));
        state.w71 = ((state.w138)^((state.w71)));
        state.w100 = ((state.w71)^((state.w100)));
        state.w148 = ((state.w63)& ( ~ ((state.w148))));
        state.w148 = ((state.w64)^((state.w148)));
        state.w148 = ((state.w89)& ((state.w148)));
        state.w148 = ((state.w44)^((state.w148)));
        state.w148 = ((state.w112)| ((state.w148)));
        state.w148 = ((state.w100)^((state.w148)));
        // w26 absorbs w148; the closing group combines w26 with the w4 and w50 products, selects
        // with w42 and masks with w124.
        state.w26 = ((state.w148)^((state.w26)));
        // w4 ^ (w26 & w4) equals w4 & ~w26, so w148 = w42 & ~(w4 & ~w26).
        state.w148 = ((state.w26)& ((state.w4)));
        state.w148 = ((state.w4)^((state.w148)));
        state.w148 = ((state.w42)& ( ~ ((state.w148))));
        state.w100 = ((state.w26)& ((state.w180)));
        state.w100 = ((state.w4)^((state.w100)));
        // w44 and w100 both take w42 & ~w100; w100 is overwritten with its own result next, so w44
        // must be computed first.
        state.w44 = ((state.w42)& ( ~ ((state.w100))));
        state.w100 = ((state.w42)& ( ~ ((state.w100))));
        state.w64 = ((state.w4)^((state.w26)));
        state.w64 = ((state.w42)& ( ~ ((state.w64))));
        state.w71 = ((state.w26)& ((state.w139)));
        state.w71 = ((state.w139)^((state.w71)));
        state.w138 = ((state.w42)& ( ~ ((state.w26))));
        state.w144 = ((state.w26)& ((state.w4)));
        state.w144 = ((state.w186)^((state.w144)));
        state.w144 = ((state.w42)& ( ~ ((state.w144))));
        // w168 = w181 ^ (w26 & ~w180), where w181 = w4 & ~w50 and w180 = w50 & ~w4.
        state.w168 = ((state.w26)& ( ~ ((state.w180))));
        state.w168 = ((state.w181)^((state.w168)));
        state.w138 = ((state.w168)^((state.w138)));
        state.w148 = ((state.w168)^((state.w148)));
        state.w148 = ((state.w148)& ( ~ ((state.w124))));
        state.w168 = ((state.w26)& ( ~ ((state.w4))));
        state.w168 = ((state.w181)^((state.w168)));
        state.w168 = ((state.w42)& ((state.w168)));
        // w127 = w181 ^ (w26 & w181) equals w181 & ~w26.
        state.w127 = ((state.w26)& ((state.w181)));
        state.w127 = ((state.w181)^((state.w127)));
        state.w174 = ((state.w26)& ( ~ ((state.w181))));
        state.w174 = ((state.w50)^((state.w174)));
        state.w64 = ((state.w174)^((state.w64)));
        state.w64 = ((state.w64)& ( ~ ((state.w124))));
        // w68 = w138 ^ (w124 | (w26 & ~w68 & ~w42)), where w68 enters as w4 | w50.
        state.w68 = ((state.w26)& ( ~ ((state.w68))));
        state.w68 = ((state.w68)& ( ~ ((state.w42))));
        state.w68 = ((state.w124)| ((state.w68)));
        state.w68 = ((state.w138)^((state.w68)));
        state.w138 = ((state.w26)& ((state.w50)));
        state.w138 = ((state.w186)^((state.w138)));
        state.w138 = ((state.w42)& ( ~ ((state.w138))));
        state.w174 = ((state.w26)& ((state.w4)));
        state.w174 = ((state.w42)& ( ~ ((state.w174))));
        state.w174 = ((state.w71)^((state.w174)));
        state.w174 = ((state.w174)& ( ~ ((state.w124))));
        state.w177 = ((state.w26)& ( ~ ((state.w181))));
        state.w177 = ((state.w4)^((state.w177)));
        // w1 absorbs w177 = w4 ^ (w26 & ~w181), and the last step folds w1 into w74, which holds
        // w124 | (w50 ^ (w42 & ~w186)).
        state.w1 = ((state.w177)^((state.w1)));
        state.w74 = ((state.w1)^((state.w74)));


    }

}
