/*
 * Keeps the scenario's cells in two 4×5 grids and one 1×5 row, and moves their numbers between a
 * bundled data file, a record store and a stage config. The constructor creates all 45 cells and
 * calls initCells, which copies image names from the host's stageImageNames and marks a few cells.
 * loadStageInfo fills cycle and lucci from a text config. loadScenario and saveScenario read and
 * write cycle, type, value and extraValue in one fixed order. After loadStageInfo the first and
 * second grids share their lucci arrays, so a change made through one grid is seen through the
 * other.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public class ScenarioGrid
{
    /**
     * Both loadRecord and saveScenario use this store name, and the scenario sits in the store's
     * first record.
     */
    static final String STORE_NAME = "scenario";
    Cell[][] firstGrid;
    Cell[][] secondGrid;
    /**
     * Although its type is two-dimensional, this holds a single row of five cells, read as
     * thirdRow[0][k].
     */
    Cell[][] thirdRow;
    private final RaceCanvas host;

    ScenarioGrid(RaceCanvas canvas)
    {
        host = canvas;
        firstGrid = new Cell[4][5];
        secondGrid = new Cell[4][5];
        thirdRow = new Cell[1][5];
        for (int i = 0; i < secondGrid.length; i++)
        {
            for (int j = 0; j < secondGrid[i].length; j++)
            {
                secondGrid[i][j] = new Cell(host);
            }
        }

        for (int i = 0; i < firstGrid.length; i++)
        {
            for (int j = 0; j < firstGrid[i].length; j++)
            {
                firstGrid[i][j] = new Cell(host);
            }
        }

        for (int i1 = 0; i1 < thirdRow[0].length; i1++)
        {
            thirdRow[0][i1] = new Cell(host);
        }

        // initCells needs every cell to exist already, so it runs only after all three loops.
        initCells();
    }

    void initCells()
    {
        // The bounds come from secondGrid but also index firstGrid, which works because both are 4
        // by 5. host.stageImageNames needs at least five rows of five, and its row 4 feeds
        // thirdRow.
        for (int i = 0; i < secondGrid.length; i++)
        {
            for (int j = 0; j < secondGrid[i].length; j++)
            {
                firstGrid[i][j].imageName = host.stageImageNames[i][j];
                secondGrid[i][j].imageName = host.stageImageNames[i][j];
            }
        }

        for (int k = 0; k < thirdRow[0].length; k++)
        {
            thirdRow[0][k].imageName = host.stageImageNames[4][k];
            // thirdRow cells start with cycle 1, while grid cells keep 0 until something loads
            // them.
            thirdRow[0][k].cycle = 1;
        }

        // Cells [0][0] and [1][0] of both grids start with type 1, and loadScenario overwrites
        // these when its data reaches them.
        firstGrid[0][0].type = 1;
        firstGrid[1][0].type = 1;
        secondGrid[0][0].type = 1;
        secondGrid[1][0].type = 1;
    }

    void loadStageInfo()
    {
        ConfigFile config = new ConfigFile();
        // A nonzero result from load leaves every cell as it was.
        if (config.load("/stageinfo.txt") != 0)
        {
            return;
        }

        String s = "";
        String s1 = "";
        for (int i = 0; i < 4; i++)
        {
            // i and j always stay below 10, so each prefix is reset to "0" and one digit is
            // appended. For example, i 2 and j 3 give the keys STAGE_02_CYCLE_03 and
            // STAGE_02_LUCCI_03.
            if (i < 10)
            {
                s = "0";
            }
            s = (new StringBuffer()).append(s).append(i).toString();
            for (int j = 0; j < 5; j++)
            {
                if (j < 10)
                {
                    s1 = "0";
                }
                s1 = (new StringBuffer()).append(s1).append(j).toString();
                firstGrid[i][j].cycle = config.getInt((new StringBuffer()).append("STAGE_").append(s).append("_CYCLE_").append(s1).toString());
                secondGrid[i][j].cycle = firstGrid[i][j].cycle;
                config.getIntArray((new StringBuffer()).append("STAGE_").append(s).append("_LUCCI_").append(s1).toString(), firstGrid[i][j].lucci);
                // The first-grid cell's lucci array is passed to getIntArray, and then that same
                // array object is assigned to the matching second-grid cell.
                secondGrid[i][j].lucci = firstGrid[i][j].lucci;
            }
        }
    }

    /**
     * Reads 45 cells (20 + 20 + 5), each four big-endian ints, for 720 bytes in all. Any exception
     * stops reading and leaves earlier cells updated and later ones unchanged. lucci and imageName
     * are not part of the record. The record saveScenario stored is read when there is one, else
     * the shipped scenario.dat.
     */
    void loadScenario()
    {
        byte saved[] = loadRecord();
        // getResourceAsStream returns null when scenario.dat is missing; is.available then throws,
        // and the catch leaves all cells unchanged.
        InputStream is = saved != null ? new ByteArrayInputStream(saved) : getClass().getResourceAsStream("scenario.dat");
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;

        try
        {
            // available() is taken as the full data length; for the byte-array stream over a saved
            // record, that is the record's size.
            int nTotalLen = is.available();
            int nPos = 0;
            byte abData[] = new byte[nTotalLen];
            int nCopyLen = 0;
            // read the whole resource into the buffer
            do
            {
                // Each read appends after the bytes already copied, until the copied count reaches
                // the length taken above.
                if (nCopyLen >= nTotalLen)
                {
                    break;
                }
                nCopyLen += is.read(abData, nPos, nTotalLen - nCopyLen);
                nPos = nCopyLen;
            } while (true);
            is.close();

            bais = new ByteArrayInputStream(abData);
            dis = new DataInputStream(bais);

            // Order matters: the first grid row by row, then the second grid, then thirdRow, each
            // cell as cycle, type, value, extraValue; saveScenario writes in the same order.
            for (int i = 0; i < firstGrid.length; i++)
            {
                for (int j = 0; j < firstGrid[i].length; j++)
                {
                    firstGrid[i][j].cycle = dis.readInt();
                    firstGrid[i][j].type = dis.readInt();
                    firstGrid[i][j].value = dis.readInt();
                    firstGrid[i][j].extraValue = dis.readInt();
                }

            }

            for (int i1 = 0; i1 < secondGrid.length; i1++)
            {
                for (int k = 0; k < secondGrid[i1].length; k++)
                {
                    secondGrid[i1][k].cycle = dis.readInt();
                    secondGrid[i1][k].type = dis.readInt();
                    secondGrid[i1][k].value = dis.readInt();
                    secondGrid[i1][k].extraValue = dis.readInt();
                }

            }

            for (int l = 0; l < thirdRow[0].length; l++)
            {
                thirdRow[0][l].cycle = dis.readInt();
                thirdRow[0][l].type = dis.readInt();
                thirdRow[0][l].value = dis.readInt();
                thirdRow[0][l].extraValue = dis.readInt();
            }

            dis.close();
            bais.close();
        }
        catch (Exception exception)
        {
            // Only the source stream is closed here, since dis and bais wrap an in-memory array.
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * The record saveScenario stored, or null when there is none.
     */
    byte[] loadRecord()
    {
        try
        {
            // Passing false means a store that was never created throws, so this returns null and
            // does not create it.
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, false);
            // Record ID 1 is the first record added to a new store, which is where saveScenario
            // puts its data.
            byte data[] = rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        }
        catch (Exception exception)
        {
            return null;
        }
    }

    /**
     * Writes the same 720-byte layout that loadScenario reads to the record store's first record;
     * any error is swallowed.
     */
    void saveScenario()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try
        {
            for (int i = 0; i < firstGrid.length; i++)
            {
                for (int j = 0; j < firstGrid[i].length; j++)
                {
                    dos.writeInt(firstGrid[i][j].cycle);
                    dos.writeInt(firstGrid[i][j].type);
                    dos.writeInt(firstGrid[i][j].value);
                    dos.writeInt(firstGrid[i][j].extraValue);
                }

            }

            for (int i1 = 0; i1 < secondGrid.length; i1++)
            {
                for (int k = 0; k < secondGrid[i1].length; k++)
                {
                    dos.writeInt(secondGrid[i1][k].cycle);
                    dos.writeInt(secondGrid[i1][k].type);
                    dos.writeInt(secondGrid[i1][k].value);
                    dos.writeInt(secondGrid[i1][k].extraValue);
                }

            }

            for (int l = 0; l < thirdRow[0].length; l++)
            {
                dos.writeInt(thirdRow[0][l].cycle);
                dos.writeInt(thirdRow[0][l].type);
                dos.writeInt(thirdRow[0][l].value);
                dos.writeInt(thirdRow[0][l].extraValue);
            }

            byte data[] = bos.toByteArray();
            RecordStore rs = RecordStore.openRecordStore(STORE_NAME, true);
            // An empty store gets the data added as its first record, ID 1; otherwise record 1 is
            // overwritten, so repeated saves keep one record.
            if (rs.getNumRecords() == 0)
            {
                rs.addRecord(data, 0, data.length);
            }
            else
            {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
            dos.close();
            bos.close();
        }
        catch (Exception exception)
        {
        }
    }
}
