package unnamed;

/**
 * Tabela de padrões de 8 corridas, normalizados por 17, e busca do padrão mais próximo pela distância euclidiana.
 */
public final class PatternTable {
    /**
     * One row per PatternData.patterns entry, holding 8 run widths as fractions of 17. Index 0
     * holds the most significant run.
     */
    public static final float[][] patternTable = new float[PatternData.patterns.length][8];

    static {
        for (int i = 0; i < PatternData.patterns.length; i++) {
            int pattern = PatternData.patterns[i];
            int prev = (pattern & 1);

            // Runs are read from the low bit upward and stored from index 7 down. Each pattern
            // must be non-negative with its eighth run from the low end made of 1 bits, or the
            // while loop shifts forever.
            for (int j = 0; j < 8; j++) {
                int count = 0;
                while ((pattern & 1) == prev) {
                    count++;
                    pattern >>= 1;
                }
                patternTable[i][8 - j - 1] = count / 17f;
                prev = (pattern & 1);
            }
        }
    }

    /**
     * Converte comprimentos de corridas alternadas em um padrão de bits; corridas de índice par viram 1s e as de índice ímpar viram 0s.
     *
     * @param runs comprimentos das corridas, e.g. [2, 1, 1, 4]
     * @return o padrão de bits, com a primeira corrida nos bits mais significativos
     */
    public static int runsToBits(int[] runs) {
        // Built in a long and then cast, so only the low 32 bits survive. Example: [2, 1, 1, 4]
        // gives 0b11010000 = 208.
        long pattern = 0;

        for (int i = 0; i < runs.length; i++) {
            for (int j = 0; j < runs[i]; j++) {
                pattern = (pattern << 1) | (i % 2 == 0 ? 1 : 0);
            }
        }
        return (int) pattern;
    }

    /**
     * Encontra o padrão da tabela mais próximo das corridas fornecidas, de acordo com a distância euclidiana.
     *
     * @param colorRuns Comprimentos de 8 corridas de pixels consecutivos.
     *
     * @return O padrão mais próximo, ou -1 se a tabela estiver vazia.
     */
    public static int closestPattern(int[] colorRuns) {
        int sum = MathUtils2.sum(colorRuns);
        float[] normalizedPattern = new float[8];

        // A sum of 0 or 1 leaves the vector all zeros, so the nearest row is then the one closest
        // to the origin.
        if (sum > 1) {
            for (int i = 0; i < normalizedPattern.length; i++) {
                normalizedPattern[i] = colorRuns[i] / (float) sum;
            }
        }

        float lowestSquaredDistance = Float.MAX_VALUE;
        int resultcode = -1;

        for (int i = 0; i < patternTable.length; i++) {
            float distance = 0;

            for (int dim = 0; dim < 8; dim++) {
                float diff = patternTable[i][dim] - normalizedPattern[dim];
                distance += diff * diff;
                // Stops adding once this row cannot beat the best. The partial sum is then still
                // rejected by the strict test below.
                if (distance >= lowestSquaredDistance) {
                    break;
                }
            }

            // The strict test keeps the earlier row on ties. The result is the pattern bits, not
            // the row index.
            if (distance < lowestSquaredDistance) {
                lowestSquaredDistance = distance;
                resultcode = PatternData.patterns[i];
            }
        }
        return resultcode;
    }


    /**
     * Decodifica os tamanhos do bloco em um valor decimal.
     *
     * @param counts Comprimento dos blocos
     * @return O valor decimal ou -1 se nenhuma correspondência exata for encontrada.
     */
    public static int decodeExact(int[] counts) {
        int pattern = PatternTable.runsToBits(counts);

        if (PatternData.lookup(pattern) == -1) {
            return -1;
        }
        return pattern;
    }

    /**
     * The fallback receives the original counts, not the resampled ones; closestPattern normalizes
     * them itself.
     */
    public static int decode(int[] counts) {
        int[] convCounts = resampleRuns(counts);

        // primeira tentativa
        int symbolicChar = decodeExact(convCounts);
        if (symbolicChar != -1) {
            return symbolicChar;
        }

        // senão, usa o padrão mais próximo
        return closestPattern(counts);
    }

    /**
     * Redistribui as corridas em 8 posições, amostrando 17 pontos igualmente espaçados.
     */
    public static int[] resampleRuns(int[] source) {
        final float sum = MathUtils2.sum(source);
        final int[] target = new int[8];

        int srcIndex = 0;
        int srcAcc = 0;

        // Samples the centres of 17 equal slices, advancing at most one source run per sample.
        // Example: [1,1,1,1,1,1,1,10] comes back unchanged. srcIndex must stay below 8.
        for (int trgIndex = 0; trgIndex < 17; trgIndex++) {
            float currentInterval = sum * trgIndex / 17f + sum / (17f * 2);

            if (srcAcc + source[srcIndex] <= currentInterval) {
                srcAcc += source[srcIndex];
                srcIndex++;
            }
            // Incrementar o padrão no intervalo atual
            target[srcIndex] = target[srcIndex] + 1;
        }
        return target;
    }
}
