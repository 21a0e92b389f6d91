/*
 * Stores a matrix as a rectangular double[][] of rows, taking its dimensions from the array
 * itself. Constructors either copy the input through replaceData or adopt the caller's array after
 * checking that it has rows, columns and equal row lengths. getEntry and setEntry check indices
 * through MatrixChecks. The walk methods hand each visited entry, with its row and column, to a
 * visitor.
 */
package unnamed;

import java.io.Serializable;

public final class DenseDoubleMatrix extends AbstractMatrix implements Serializable {
   /**
    * Row-major storage in which every row has the width of row 0; it is null only until
    * replaceData first fills it.
    */
   public double[][] data;

   public DenseDoubleMatrix(double[][] data) {
      super(0);
      this.replaceData(data);
   }

   // Uses the given array as is unless a copy is requested.
   public DenseDoubleMatrix(double[][] data, boolean copyArray) {
      super(0);
      if (copyArray) {
         this.replaceData(data);
         return;
      }
      if (data == null) {
         throw new MatrixDataException(2);
      }
      int rows = data.length;
      if (rows == 0) {
         throw new MatrixDataException(ErrorMessages.AT_LEAST_ONE_ROW);
      }
      int columns = data[0].length;
      if (columns == 0) {
         throw new MatrixDataException(ErrorMessages.AT_LEAST_ONE_COLUMN);
      }
      // Row 0 sets the width, so the check starts at row 1; {{1,2},{3}} throws
      // SizeMismatchException(1, 2).
      for (int i = 1; i < rows; i++) {
         double[] row = data[i];
         if (row.length != columns) {
            throw new SizeMismatchException(row.length, columns);
         }
      }
      // The matrix now shares the caller's array, so later writes through either are seen by both.
      this.data = data;
   }

   public DenseDoubleMatrix(int rowDimension, int columnDimension) {
      super(rowDimension, columnDimension);
      // Java zero-fills new arrays, so every entry starts at 0.0.
      this.data = new double[rowDimension][columnDimension];
   }

   @Override
   public AbstractMatrix create(int rowDimension, int columnDimension) {
      return new DenseDoubleMatrix(rowDimension, columnDimension);
   }

   @Override
   public int getColumnDimension() {
      int columns;
      if (this.data != null) {
         // Width is read from row 0; a matrix with no data reports 0 columns.
         double[] firstRow = this.data[0];
         if (firstRow != null) {
            columns = this.data[0].length;
            return columns;
         }
      }

      columns = 0;
      return columns;
   }

   @Override
   public double[][] getData() {
      int rows = this.getRowDimension();
      int columns = this.getColumnDimension();
      // Returns a deep copy, so callers can change the result without touching the matrix.
      double[][] copy = new double[rows][columns];

      for(int i = 0; i < rows; ++i) {
         double[] row = this.data[i];
         System.arraycopy(row, 0, copy[i], 0, row.length);
      }

      return copy;
   }

   @Override
   public double getEntry(int row, int column) {
      MatrixChecks.checkRowIndex(this, row);
      MatrixChecks.checkColumnIndex(this, column);
      return this.data[row][column];
   }

   @Override
   public int getRowDimension() {
      return this.data == null ? 0 : this.data.length;
   }

   @Override
   public void setEntry(int row, int column, double value) {
      MatrixChecks.checkRowIndex(this, row);
      MatrixChecks.checkColumnIndex(this, column);
      this.data[row][column] = value;
   }

   @Override
   public void walkRowRange(RowRangeVisitor visitor, int row, int start, int end) {
      MatrixChecks.checkSubMatrix(this, row, start, end);
      this.getRowDimension();
      this.getColumnDimension();
      // Column bounds start and end are both inclusive; the visitor learns start before any entry
      // is visited.
      visitor.startColumn = start;

      for(int i = 0; i <= row; ++i) {
         double[] rowData = this.data[i];

         for(int j = start; j <= end; ++j) {
            visitor.visit(i, j, rowData[j]);
         }
      }

   }

   @Override
   public void walkAllEntries(EntryVisitor visitor) {
      int rows = this.getRowDimension();
      int columns = this.getColumnDimension();

      // Row-major order: each row is visited left to right before the next row begins.
      for(int i = 0; i < rows; ++i) {
         double[] rowData = this.data[i];

         for(int j = 0; j < columns; ++j) {
            visitor.visit(i, j, rowData[j]);
         }
      }

   }

   public void replaceData(double[][] values) {
      ErrorMessages atLeastOneColumn = ErrorMessages.AT_LEAST_ONE_COLUMN;
      ErrorMessages atLeastOneRow = ErrorMessages.AT_LEAST_ONE_ROW;
      int rows;
      // First fill copies row by row into a fresh array sized from row 0; {{1,2},{3,4,5}} throws
      // SizeMismatchException(3, 2) while copying row 1.
      if (this.data == null) {
         if (values == null) {
            throw new MatrixDataException(2);
         }

         rows = values.length;
         if (rows != 0) {
            int columns = values[0].length;
            if (columns == 0) {
               throw new MatrixDataException(atLeastOneColumn);
            }

            this.data = new double[rows][columns];

            for(int i = 0; i < this.data.length; ++i) {
               double[] row = values[i];
               if (row.length != columns) {
                  throw new SizeMismatchException(row.length, columns);
               }

               System.arraycopy(row, 0, this.data[i], 0, columns);
            }
         } else {
            throw new MatrixDataException(atLeastOneRow);
         }
      } else if (values == null) {
         throw new MatrixDataException(2);
      } else {
         rows = values.length;
         if (rows == 0) {
            throw new MatrixDataException(atLeastOneRow);
         } else {
            int columns = values[0].length;
            if (columns == 0) {
               throw new MatrixDataException(atLeastOneColumn);
            } else {
               for(int i = 1; i < rows; ++i) {
                  double[] row = values[i];
                  if (columns != row.length) {
                     throw new SizeMismatchException(columns, row.length);
                  }
               }

               MatrixChecks.checkRowIndex(this, 0);
               MatrixChecks.checkColumnIndex(this, 0);
               MatrixChecks.checkRowIndex(this, rows - 1);
               MatrixChecks.checkColumnIndex(this, columns - 1);

               for(int i = 0; i < rows; ++i) {
                  for(int j = 0; j < columns; ++j) {
                     this.setEntry(i, j, values[i][j]);
                  }
               }

            }
         }
      }
   }
}
